/*
 * Plain holder for one saved-login row, with fields in the same order as Database's mobile, pwd
 * and is_set columns.
 */
package com.zallalio.app.network.model;

public class LoginUser {
    public String mobile;
    public String handPwd;
    public String isSet;

    public LoginUser(String mobile, String handPwd, String isSet) {
        this.mobile = mobile;
        this.handPwd = handPwd;
        this.isSet = isSet;
    }
}
