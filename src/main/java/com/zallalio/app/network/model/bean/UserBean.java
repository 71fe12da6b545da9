/*
 * Holds the user's profile and account flags as public serializable fields; the is-prefixed flags
 * are strings, while cardCount and eye are ints.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    public String id;
    public String mobile;
    public String realName;
    public String idcard;
    public String cusNumber;
    public int cardCount;
    public int eye;
    public String isAuto;
    public String email;
    public String isOpenAccount;
    public String isSetPPwd;
    public String isBuySignContract;
    public String isBuyTransferContract;
    public String isWithdrawalSignContract;
}
