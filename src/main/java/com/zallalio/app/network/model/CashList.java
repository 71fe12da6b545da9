/*
 * Result subtype carrying the list of withdrawal records.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.CashBean;

import java.util.List;

public class CashList extends Result {
    /**
     * 提现列表
     */
    public List<CashBean> accountWithdrawalList;
}
