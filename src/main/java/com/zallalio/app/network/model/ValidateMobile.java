/*
 * Tells whether a mobile number is registered, as the int isReg (1 in the sample). It includes a
 * debug toString.
 */
package com.zallalio.app.network.model;

public class ValidateMobile extends Result {

    /**
     * isReg : 1
     */

    public int isReg;

    @Override
    public String toString() {
        return "ValidateMobile{" +
                "isReg=" + isReg +
                '}';
    }
}
