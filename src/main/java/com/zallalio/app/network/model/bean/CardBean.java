/*
 * Holds a bank option: id, code, name, description, three limit strings and an int needBranch
 * flag. The sample limits are 20000 for one, 50000 for day and 200000 for month.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class CardBean implements Serializable {
    /**
     * bankId : 2
     * desc :
     * bankCode : ICBC
     * bankName : 中国工商银行
     * one : 20000
     * day : 50000
     * month : 200000
     */

    public String bankId;
    public String bankCode;
    public String bankName;
    public String one;
    public String day;
    public String month;
    public String desc;
    /**
     * Defaults to 0. It is the only field that toString omits.
     */
    public int needBranch;

    @Override
    public String toString() {
        return "CardBean{" +
                "bankId='" + bankId + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", one='" + one + '\'' +
                ", day='" + day + '\'' +
                ", month='" + month + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
