/*
 * Holds the user's verification state: real-name details plus string flags for auto mode, payment
 * password, bound bank, opened account, and three contract checks.
 */
package com.zallalio.app.network.model;

public class ValidStatus extends Result {

    /**
     * realNameAuth : {"realName":"textView"}
     * isAuto : 0
     * isSetPPwd : 1
     * isBoundBank : 1
     */

    public realNameAuth realNameAuth;
    public String email;
    public String isAuto;
    public String isSetPPwd;
    public String isBoundBank;
    public String isOpenAccount;
    /**
     * The three contract flags start as "0", so each holds a value even when not set.
     */
    public String isWithdrawalSignContract = "0";
    public String isBuySignContract = "0";
    public String isTransferSignContract = "0";
    public static class realNameAuth {
        /**
         * realName : textView
         */

        public String realName;
        public String idcard;
    }
}
