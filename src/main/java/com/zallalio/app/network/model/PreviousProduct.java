package com.zallalio.app.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * 已结束产品
 */
public class PreviousProduct extends Result {

    /**
     * product : [{"id":"810","toMember":"120","type":"2","status":"1","addTime":"1493433631000","proName":"p2p1年系列101","proCode":"CD100201704291105138","proIssue":"3.65%","refundType":"1","maxRate":"9.2","minRate":"3","minInvest":"100","maxInvest":"500000000","addRate":"1","presellTime":"1493435565000","presellEndTime":"1493435565000","pubTime":"1493435565000","safeMethod":"系统","proDesc":"闲置资金","proAmount":"500000000","tabStyle":"3,4,5","tabContent":"标签一, 标签二, 标签三","managerLogo":"","message":"","checkStatus":"","presellStatus":"","ruleDesc":"","maxTime":"1493780363000","ticketTime":"","ticketRate":"","proRate":"","userName":"","web_type":"0","proLimit":"50","payday":"","actionUrl":"","orderAmount":""}]
     */

    public List<product> product;

    /**
     * Keeps only a few of the sample's keys. Gson drops the unknown ones while parsing, so a key
     * needs a field here to be read.
     */
    public static class product implements Serializable {
        /**
         * id : 810
         * toMember : 120
         * type : 2
         * status : 1
         * addTime : 1493433631000
         * proName : p2p1年系列101
         * proCode : CD100201704291105138
         * proIssue : 3.65%
         * refundType : 1  &lt;1: 等额本息2: 到期本息&gt;
         * maxRate : 9.2
         * minRate : 3
         * minInvest : 100
         * maxInvest : 500000000
         * addRate : 1
         * presellTime : 1493435565000
         * presellEndTime : 1493435565000
         * pubTime : 1493435565000
         * safeMethod : 系统
         * proDesc : 闲置资金
         * proAmount : 500000000
         * tabStyle : 3,4,5
         * tabContent : 标签一, 标签二, 标签三
         * managerLogo :
         * message :
         * checkStatus :
         * presellStatus :
         * ruleDesc :
         * maxTime : 1493780363000
         * ticketTime :
         * ticketRate :
         * proRate :
         * userName :
         * web_type : 0
         * proLimit : 50
         * payday :
         * actionUrl :
         * orderAmount :
         */

        public String id;
        public String proName;
        public String proCode;
        /**
         * The text includes the percent sign, for example "3.65%", so it does not parse as a plain
         * number.
         */
        public String proIssue;
        /**
         * Kept as a string code: "1" means equal instalments and "2" means principal and interest
         * at maturity.
         */
        public String refundType;
        /**
         * Rates are numeric strings without a percent sign, for example maxRate "9.2" and minRate
         * "3".
         */
        public String maxRate;
        public String minRate;
        public String proLimit;
        public String status;

    }
}
