/*
 * Holds a product's purchase records. Each Productist row has a buyer mobile, an amount
 * preformatted like "5,000.00", a time such as "02-16 10:34" and a buy-channel code.
 */
package com.zallalio.app.network.model;

import java.util.List;

public class ProductList extends Result {

    /**
     * productList : [{"amount":"5,000.00","createTime":"02-16 10:34","buyChannel":2}]
     */

    public List<Productist> productList;

    public static class Productist {
        /**
         * amount : 5,000.00
         * createTime : 02-16 10:34
         * buyChannel : 2
         */

        public String mobile;
        public String amount;
        public String createTime;
        public String buyChannel;
    }
}
