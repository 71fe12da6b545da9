/*
 * Holds the user's investment summary: cumulative received and pending income, counts of products
 * by stage, and one MyInvestBean per investment order. Amounts and counts stay strings as in the
 * sample payload, so callers must parse them before doing arithmetic. totalInvest is a static
 * nested Serializable type, so it can be handed around apart from the enclosing model. productCnt
 * is a non-static inner class without Serializable.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.MyInvestBean;

import java.io.Serializable;
import java.util.List;

public class MyInvest extends Result {

    /**
     * totalInvest : {"receiveIncome":"0.01","waitIncome":"682507.4"}
     * productCnt : {"run":"527","wait":"0","finish":"0"}
     * myInvest : [{"investNumber":"360120170419654107","productId":"2","amount":"1000","proName":"p2p1年系列100","createTime":"1492659072000","waitIncome":"0","receiveIncome":"0","strCreateTime":"2017-04-20"},{"investNumber":"360120170419589433","productId":"2","amount":"3000","proName":"p2p1年系列10","createTime":"1492589920000","waitIncome":"0","receiveIncome":"0","strCreateTime":"2017-04-19"},{"investNumber":"360120170419394535","productId":"2","amount":"1000","proName":"p2p1年系列10","createTime":"1492586250000","waitIncome":"0","receiveIncome":"0","strCreateTime":"2017-04-19"},{"investNumber":"360120170418682397","productId":"2","amount":"1","proName":"p2p1年系列10","createTime":"1492514573000","waitIncome":"0","receiveIncome":"0","strCreateTime":"2017-04-18"},{"investNumber":"360120170411348921","productId":"2","amount":"1000","proName":"p2p1年系列10","createTime":"1491903104000","waitIncome":"682507.40","receiveIncome":"0","strCreateTime":"2017-04-11"},{"investNumber":"360120170411205737","productId":"2","amount":"1","proName":"p2p1年系列10","createTime":"1491895634000","waitIncome":"0","receiveIncome":"0","strCreateTime":"2017-04-11"},{"investNumber":"360120170411636879","productId":"2","amount":"1","proName":"p2p1年系列10","createTime":"1491889415000","waitIncome":"0","receiveIncome":"0","strCreateTime":"2017-04-11"},{"investNumber":"360120170411909555","productId":"2","amount":"1","proName":"p2p1年系列10","createTime":"1491888001000","waitIncome":"0","receiveIncome":"0","strCreateTime":"2017-04-11"},{"investNumber":"360120170411301114","productId":"2","amount":"1","proName":"p2p1年系列10","createTime":"1491886630000","waitIncome":"0","receiveIncome":"0","strCreateTime":"2017-04-11"},{"investNumber":"360120170411536324","productId":"2","amount":"1","proName":"p2p1年系列10","createTime":"1491883513000","waitIncome":"0","receiveIncome":"0","strCreateTime":"2017-04-11"}]
     */

    public totalInvest totalInvest;
    /**
     * Counts of products by stage (run, wait, finish), each a string such as "527".
     */
    public productCnt productCnt;
    /**
     * One entry per investment order. It stays null unless it is filled.
     */
    public List<MyInvestBean> myInvest;

    /**
     * Because this is a non-static inner class, each instance is tied to an enclosing MyInvest.
     */
    public class productCnt {
        /**
         * run : 527
         * wait : 0
         * finish : 0
         */

        public String run;
        public String wait;
        public String finish;
    }

    /**
     * Static and Serializable, so it can be used on its own. Both income totals are decimal
     * strings such as "0.01".
     */
    public static class totalInvest implements Serializable {
        /**
         * receiveIncome : 0.01
         * waitIncome : 682507.4
         */

        public String receiveIncome;
        /**
         * Income still to be received, as a string like "682507.4". Parse it before comparing or
         * summing.
         */
        public String waitIncome;
    }
}
