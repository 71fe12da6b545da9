/*
 * Holds one account trade record as public serializable fields.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class TradeBean implements Serializable {

    public String orderId;
    public String amount;
    public String remainingAmount;
    public String createTime;
    public int type;
    public String typeName;
    public String isAdd;
    public String time;
    public String endTime;
    public int channel;
    /**
     * Returns true for any isAdd other than "0"; isAdd must be non-null, since equals is called on
     * it.
     */
    public boolean getIsAdd() {
        return !isAdd.equals("0");
    }


}
