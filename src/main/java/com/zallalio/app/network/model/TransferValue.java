/*
 * Holds a transfer price quote in transferVO: reserve price, interest due, remaining periods,
 * share count, platform management fee and computed price. All are strings such as "20.00" or
 * "0.2".
 */
package com.zallalio.app.network.model;

public class TransferValue extends Result {

    /**
     * transferVO : {"assignmentPrice":"20.00","collectInterest":"1.00","remainPeriod":"1","assignmentQuotiety":"20.0","manageCost":"0.2","assignmentValue":"80"}
     */

    public transferVO transferVO;

    public class transferVO {
        /**
         * assignmentPrice : 20.00 转让底价
         * collectInterest : 1.00 待收利息
         * remainPeriod : 1 剩余期数
         * assignmentQuotiety : 20.0 受让份数
         * manageCost : 0.2 平台管理费
         * assignmentValue : 80 计算的受让价格
         */

        public String assignmentPrice;
        public String collectInterest;
        public String remainPeriod;
        public String assignmentQuotiety;
        public String manageCost;
        public String assignmentValue;
    }
}
