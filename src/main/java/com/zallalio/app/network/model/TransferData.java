/*
 * Holds a debt-transfer detail: the summary in transferVO, a url string, and the recovery schedule
 * in borrowRecoverList. Both nested types are non-static inner classes that implement
 * Serializable, so each instance belongs to an enclosing TransferData. transferVO's getBorrowStyle
 * maps the string borrowStyle code to a repayment-method label.
 */
package com.zallalio.app.network.model;

import java.io.Serializable;
import java.util.List;

public class TransferData extends Result implements Serializable {

    /**
     * transferVO : {"id":"55","accountTender":"1,000.00","recoverStatus":"等待回款","createTime":"3小时前","isMe":0,"nextRecoverDay":"","transferName":"尽快产品L94","assignmentQuotiety":"50.0","buyRate":"3.00","assignmentPrice":"360.00","surplusInterest":"3","unclearedInterest":"999","scale":"0","transferSurplusInterest":"1","recoverCapital":"999","surplusDay":"7天","borrow_style":"1","borrow_id":"19","loanerCusNumber":"8"}
     * borrowRecoverList : [{"recoverCapital":"999.00","recoverInterest":"1.23","recoverTime":"2017-04-21","status":"2"},{"recoverCapital":"0.00","recoverInterest":"666.00","recoverTime":"2017-04-19","status":"1"}]
     */

    public transferVO transferVO;
    public String url;
    public List<back> borrowRecoverList;

    /**
     * One recovery entry: capital and interest as decimal strings like "999.00", a date string,
     * and a status code string ("1" or "2" in the sample).
     */
    public class back implements Serializable {
        /**
         * recoverCapital : 999.00
         * recoverInterest : 1.23
         * recoverTime : 2017-04-21
         * status : 2
         */

        public String recoverCapital;
        public String recoverInterest;
        public String recoverTime;
        public String status;
    }

    /**
     * Transfer summary. Values such as accountTender ("1,000.00") and surplusDay ("7天") come
     * preformatted with separators or units, so they are display strings rather than numbers.
     */
    public class transferVO implements Serializable {
        /**
         * id : 55 债权编号
         * accountTender : 1,000.00 交易总额
         * recoverStatus : 等待回款 还款状态
         * createTime : 3小时前 发布时间
         * isMe : 0 1是 0否
         * nextRecoverDay : 2017-04-14 还款时间
         * transferName : 尽快产品L95 转让标的名称
         * assignmentQuotiety : 50.0 受让份数
         * buyRate : 3.00 债权价值
         * assignmentPrice : 360.00 转让总价
         * surplusInterest : 3 投资剩余本息
         * unclearedInterest : 0 待收利息;--->已收利息
         * scale : 0
         * transferSurplusInterest : 2 转让剩余本息
         * recoverCapital : 0 待收本金
         * surplusDay : 7天 剩余天数
         * borrow_id : 3 债权Id
         * loanerCusNumber : 1 发起者用户Id
         */

        public String id;
        public String accountTender;
        public String recoverStatus;
        public String createTime;
        /**
         * The only int in transferVO, so it defaults to 0 when not set.
         */
        public int isMe;
        public String nextRecoverDay;
        public String transferName;
        public String assignmentQuotiety;
        public String borrowStyle;
        public String buyRate;
        public String assignmentPrice;
        public String surplusInterest;
        public String unclearedInterest;
        public String surplusDay;
        public String borrowId;
        public String tabStyle;
        public String tabContent;

        /**
         * Switches on the string code. "1", "2" and "3" give the same three labels as the
         * repayment labels in MyInvestDetail, and any other string gives an empty label.
         * borrowStyle must be non-null, because a switch on a null String throws
         * NullPointerException.
         */
        public String getBorrowStyle() {
            String str = "";
            switch (borrowStyle){
                case "1":
                    str = "等额本息";
                    break;
                case "2":
                    str = "到期本息";
                    break;
                case "3":
                    str = "按月付息";
                    break;
            }
            return str;
        }
    }
}
