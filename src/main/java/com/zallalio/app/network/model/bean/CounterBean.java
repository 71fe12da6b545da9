/*
 * Bundles the inputs for an earnings calculation: rate range, added rate, term, repayment code,
 * rate tiers and calculation mode.
 */
package com.zallalio.app.network.model.bean;

import java.util.List;

public class CounterBean {

    /**
     * 产品加入最大收益率
     */
    public String maxRate;

    /**
     * 产品加入最小收益率
     */
    public String minRate;

    //加息利率
    public String addRate;

    //产品期限
    public String proLimit;
    //还款方式
    public int refundType;

    //计算收益的方式
    public String calculateWay = "0";
    //加息规则明细
    public List<InvestApplyBean> productRateList;

    /**
     * Sets all seven fields. The argument order puts proLimit third and addRate fifth, unlike the
     * field order, and a null calculateWay replaces the "0" default.
     */
    public CounterBean(String maxRate, String minRate, String  proLimit, int
            refundType, String addRate, List<InvestApplyBean> productRateList, String calculateWay) {
        this.maxRate = maxRate;
        this.minRate = minRate;
        this.proLimit = proLimit;
        this.refundType = refundType;
        this.addRate = addRate;
        this.productRateList = productRateList;
        this.calculateWay = calculateWay;
    }

}
