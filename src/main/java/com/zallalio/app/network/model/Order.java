/*
 * Holds a created order's id and a risk item value, both strings.
 */
package com.zallalio.app.network.model;

public class Order extends Result {

    /**
     * orderId : 12
     * itemriskItem : 12
     */

    public String orderId;
    public String itemriskItem;

}
