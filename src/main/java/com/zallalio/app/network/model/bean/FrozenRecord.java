/*
 * Holds a frozen-funds record: amount, time and type strings.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

/**
 * 冻结记录bean
 *
 */
public class FrozenRecord implements Serializable{
    /**
     * Fixed serialVersionUID, so Java serialization compares this value instead of one computed
     * from the class structure.
     */
    private static final long serialVersionUID = -8233617028422647438L;
    //金额
    public String amount;
    //冻结时间
    public String create_date;
    //类型
    public String type;

    /**
     * Prints amount without quotes, unlike the other two fields.
     */
    @Override
    public String toString() {
        return "FrozenRecord{" +
                "amount=" + amount +
                ", create_date='" + create_date + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
