/*
 * Holds a contract reference: a type string ("financing" in the sample) and a contract string.
 */
package com.zallalio.app.network.model.bean;

public class Contract {
    /**
     * type : financing
     */

    public String type;
    public String contract;
}
