/*
 * Lists the preset recharge options. In the sample, the last option has the amount 其它 ("other")
 * and isNext "1", while the fixed amounts have "0".
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.RechargeBean;

import java.util.List;

public class Recharge extends Result {
    /**
     * rechargeList : [{"payAmount":"5000","isNext":"0"},{"payAmount":"10000","isNext":"0"},{"payAmount":"50000","isNext":"0"},{"payAmount":"其它","isNext":"1"}]
     */

    public List<RechargeBean> rechargeList;

}
