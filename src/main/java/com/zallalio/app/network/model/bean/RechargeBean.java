/*
 * Holds one recharge record as public serializable fields and turns its numeric status into a
 * display label.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class RechargeBean implements Serializable {

    public String orderId;
    public String amount;
    public int status;
    public String statusStr;
    public String createTime;
    public int rechargeChannel;
    public String time;
    public String endTime;

    /**
     * Uses status as an index into the array, so 0 gives an empty string and 1 and 2 give the two
     * texts; status must stay within 0 to 2, and the statusStr field is not read here.
     */
    public String getStatusStr() {
        String[] storys = {"", "充值失败", "充值成功"};
        return storys[status];
    }

    @Override
    public String toString() {
        return "RechargeBean{" +
                "orderId='" + orderId + '\'' +
                ", amount='" + amount + '\'' +
                ", status=" + status +
                ", createTime='" + createTime + '\'' +
                ", rechargeChannel=" + rechargeChannel +
                '}';
    }
}
