/*
 * Result subtype with two InvestBean lists, recommended and other products.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.InvestBean;

import java.util.List;

public class Invest extends Result {

    public List<InvestBean> financialList;  //掌柜推荐投融宝产品列表

    public List<InvestBean> investList;  //其他投融宝产品列表

}
