/*
 * Result subtype listing products for the calculator. Each entry carries scalar fields such as
 * proLimit and refundType beside the list forms limitList and repayList. productRateList holds the
 * rate entries as InvestApplyBean objects.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.InvestApplyBean;

import java.util.List;

public class CalculatorProduct extends Result {
    public List<productList> productList;

    /**
     * Inner class named in lower case like the field that holds it.
     */
    public class productList {
        public String type;//产品类型
        public String minInvest;//起投金额（元）
        public String proCode;//产品code
        public String proLimit;//产品期限（月）
        public String proName;//产品名称
        public String refundType;//还款方式
        public List<String> limitList;//产品期限（list）
        public List<String> repayList;//还款方式（list）
        public List<InvestApplyBean> productRateList;//产品利率（list）
    }
}
