/*
 * Holds one investment's detail: the investment itself, a contract reference and its repayment
 * schedule. investDetail has display helpers: one turns a missing income into "0.00", the other
 * maps the numeric refundType code to a Chinese repayment-method label. Each refundRecord row
 * gives one scheduled repayment with its principal, principal plus interest, date and status code.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.Contract;

import java.io.Serializable;
import java.util.List;

public class MyInvestDetail extends Result {

    /**
     * investDetail : {"receiveIncome":"","waitIncome":"","refundDate":"","proName":"","proCode":"","proRate":"","amount":"","proIssue":"","investNumber":"","startRecoverTime":"","refundType":"","isContinue":0}
     * contractMap : {}
     * refundRecord : [{"receivablePrincipal":"1,000.00","principalInterest":"1.23","refundDate":"2017-04-25","refundStatus":1}]
     */

    public investDetail investDetail;
    /**
     * Contract reference. The sample shows an empty object under contractMap.
     */
    public Contract contractMap;
    public List<refundRecord> refundRecord;

    public static class investDetail implements Serializable {
        /**
         * receiveIncome :
         * waitIncome :
         * refundDate :
         * proName :
         * proCode :
         * proRate :
         * amount :
         * proIssue :
         * investNumber :
         * startRecoverTime :
         * refundType :
         * isContinue : 0
         */
        public String plistId = "";
        public String receiveIncome;
        public String waitIncome;
        public String refundDate;
        public String proName;
        public String proCode;
        public String proRate;
        public String amount;
        public String proIssue;
        public String investNumber;
        public String globalStatus;
        public String endRecoverTime;
        public String startRecoverTime;
        /**
         * Repayment-method code read by getRefundType. It stays 0 when not set, which gives an
         * empty label.
         */
        public int refundType;
        /**
         * Integer flag, 0 in the sample and by default.
         */
        public int isContinue;
        public String surplusDay;
        public String continueInvest;
        public String continueStatus;
        public String continuedInvestmentRate;
        public String continuedInvestmentRateMax;

        /**
         * Treats both null and empty as no income and returns "0.00". Any other string, such as
         * "1.23", passes through unchanged. The equals call is made on the literal, so a null
         * field does not throw.
         */
        public String getReceiveIncome() {
            return "".equals(receiveIncome) || receiveIncome == null ? "0.00" : receiveIncome;
        }

        /**
         * Maps refundType to a label. 1 gives 等额本息 (equal installments of principal and interest),
         * 2 gives 到期本息 (principal and interest at maturity), 3 gives 按月付息 (monthly interest). Any
         * other code, including the default 0, gives an empty string.
         */
        public String getRefundType() {
            String str = "";
            switch (refundType) {
                case 1:
                    str = "等额本息";
                    break;
                case 2:
                    str = "到期本息";
                    break;
                case 3:
                    str = "按月付息";
                    break;
            }

            return str;
        }
    }

    /**
     * One repayment entry. Amounts come preformatted with thousands separators, such as
     * "1,000.00", so Double.parseDouble would throw on them without first stripping the commas.
     */
    public static class refundRecord implements Serializable {
        /**
         * receivablePrincipal : 1,000.00 待回收的本金
         * principalInterest : 1.23 回收的本息
         * refundDate : 2017-04-25 回款时间
         * refundStatus : 1 回款状态（1待处理，2已成功）
         */

        public String receivablePrincipal;
        public String principalInterest;
        public String refundDate;
        public int refundStatus;

    }
}
