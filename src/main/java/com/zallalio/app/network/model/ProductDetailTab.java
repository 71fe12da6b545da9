/*
 * Holds two product-detail tab texts and a list of creditor entries, each with a name, amount and
 * demand as strings.
 */
package com.zallalio.app.network.model;

import java.util.List;

public class ProductDetailTab extends Result {

    /**
     * tab1 : 尽快产品说明
     * tab2 : 交易规则
     */

    public String tab1;
    public String tab2;
    public List<productList> productList;

    public class productList {
        /**
         * creditor_amount : 3
         * creditor_demand : 1
         */

        public String creditor_name;
        public String creditor_amount;
        public String creditor_demand;
    }
}
