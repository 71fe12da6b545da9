/*
 * Holds the user's real name and ID card number.
 */
package com.zallalio.app.network.model;

public class RealName extends Result {

    /**
     * realName : 测试
     */

    public String idcard;
    public String realName;

    /**
     * Debug text quoting both fields.
     */
    @Override
    public String toString() {
        return "RealName{" +
                "idcard='" + idcard + '\'' +
                ", realName='" + realName + '\'' +
                '}';
    }
}
