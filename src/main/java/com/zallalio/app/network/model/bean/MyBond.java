/*
 * Holds one of the user's loan investments: times, amounts, rate, progress and status strings,
 * plus an int repayment-style code. Its two getters turn a missing income into "0.00".
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class MyBond implements Serializable {
    private static final long serialVersionUID = 3580170084608790615L;
    public String addtime;
    public String strAddtime;
// 投标本息
    public String accountTender;
    public String lendTime;
    public String transferTime;
    public int borrowStyle;
    public String name;
    public String recoverTime;
    public String id;
    public String receiveIncome;
    public String waitIncome;
    public String fulltime;
    public String rate;
    public String addRate;
    public String borrowId;
    public String progress;
    public String status;
    public String isZhuanR;
    public String endTime;
    /**
     * 产品加入时间（精确到分钟）
     */
    public String createTime;

    /**
     * Returns "0.00" when waitIncome is null or empty, and the value unchanged otherwise. Calling
     * equals on the literal keeps a null field from throwing.
     */
    public String getwaitIncome() {
        return "".equals(waitIncome) || waitIncome == null ? "0.00" : waitIncome;
    }

    /**
     * Same null-or-empty rule applied to receiveIncome.
     */
    public String getReceiveIncome() {
        return "".equals(receiveIncome) || receiveIncome == null ? "0.00" : receiveIncome;
    }
}
