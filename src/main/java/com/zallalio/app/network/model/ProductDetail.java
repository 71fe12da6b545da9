/*
 * Holds a product-detail response wrapping a single product. The nested product carries rates,
 * investment limits, term, tags and repayment method, mostly as strings as in the sample payload.
 * It adds a numeric progress, an integer refundTypeVal, and rate tiers in productRateList typed as
 * InvestApplyBean. Both the outer model and the product implement Serializable, so the whole
 * detail can be serialized together.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.InvestApplyBean;

import java.io.Serializable;
import java.util.List;

public class ProductDetail extends Result implements Serializable {

    /**
     * product : {"id":"144","checkStatus":"2","proName":"p2p1年系列1","proCode":"CD1002017041396501","status":"1","proIssue":"3.65%","proDesc":"","refundType":"3","minRate":"3","maxRate":"9.2","minInvest":"100","maxInvest":"500000000","proLimit":"14","tabStyle":"3,4,5","tabContent":"标签一, 标签二, 标签三","safeMethod":"系统","pubTime":"1493435565000","proRate":"3","ruleDesc":"尽快产品预估收益三"}
     */

    public product product;

    public static class product implements Serializable {
        /**
         * id : 144
         * checkStatus : 2
         * proName : p2p1年系列1
         * proCode : CD1002017041396501
         * status : 1
         * proIssue : 3.65%
         * proDesc :
         * refundType : 3
         * minRate : 3
         * maxRate : 9.2
         * minInvest : 100
         * maxInvest : 500000000
         * proLimit : 14
         * tabStyle : 3,4,5
         * tabContent : 标签一, 标签二, 标签三
         * safeMethod : 系统
         * pubTime : 1493435565000
         * proRate : 3
         * ruleDesc : 尽快产品预估收益三
         */
        public String plistId = "";
        public String id;
        public String proName;
        public String proCode;
        public String status;
        public String proIssue;
        public String proDesc;
        public String refundType;
        public String minRate;
        public String maxRate;
        public String minInvest;
        public String maxInvest;
        public String proLimit;
        /**
         * Comma-separated tag codes such as "3,4,5". In the sample these sit beside three
         * comma-separated labels in tabContent.
         */
        public String tabStyle;
        public String tabContent;
        public String safeMethod;
        public String pubTime;
        public String ruleDesc;
        public String proAmount;
        /**
         * Integer form of the repayment method, kept apart from the string refundType. It defaults
         * to 0 when not set.
         */
        public int refundTypeVal;
        public String addRate;
        public  String joinAmount;
        public  String joinCount;
        /**
         * Funding progress as a double. Unlike the string fields, it reads 0.0 when unset.
         */
        public  double progress;
        /**
         * Rate tiers. Each gives min and max amounts, a rate and a term as strings.
         */
        public List<InvestApplyBean> productRateList;
        //计算收益的方式
        public String calculateWay = "0";//`0` - 用户投标收益方式：按月等额加息，`1` - 用户投标收益方式：按月等额本息(标的包含加息时)

        /**
         * Debug text listing only identity, term, repayment, rate, minimum-investment and
         * safeMethod fields. Tags, amounts, progress and the rate tiers are left out.
         */
        @Override
        public String toString() {
            return "product{" +
                    "id='" + id + '\'' +
                    ", proName='" + proName + '\'' +
                    ", proCode='" + proCode + '\'' +
                    ", proLimit='" + proLimit + '\'' +
                    ", refundType='" + refundType + '\'' +
                    ", minRate='" + minRate + '\'' +
                    ", maxRate='" + maxRate + '\'' +
                    ", minInvest='" + minInvest + '\'' +
                    ", safeMethod='" + safeMethod + '\'' +
                    '}';
        }
    }
}
