/*
 * Holds a withdrawal record: int status and channel codes, order id, amount, start and end times,
 * duration and a status label.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class CashBean implements Serializable {
    /**
     * orderId : 1000007
     * payAmount : 1.00
     * status : 1
     * createDate : 2017-05-11 15:10:29.0
     * channel : 3
     */
    public int status;
    public int channel;
    public String orderId;
    public String payAmount;
    public String createTime;
    // 订单结束时间
    public String endTime;
    // 订单持续时间
    public String time;
    // 状态说明
    public String statusStr;

    /**
     * Indexes a fixed label table by status. 3 gives 提现成功 (withdrawal succeeded), 4 gives 提现失败
     * (failed), 1, 2, 5 and 6 give 审核中 (under review), and 0 gives an empty string. status must
     * lie in 0 to 6, or the lookup throws ArrayIndexOutOfBoundsException. The statusStr field is
     * not read here.
     */
    public String getStatusStr() {
        String[] strings = {"", "审核中", "审核中", "提现成功", "提现失败", "审核中", "审核中"};
        return strings[status];
    }



    /**
     * Prints createTime under the label createDate.
     */
    @Override
    public String toString() {
        return "CashBean{" +
                "orderId='" + orderId + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", status=" + status +
                ", createDate='" + createTime + '\'' +
                ", channel=" + channel +
                '}';
    }
}
