/*
 * String-only bean with purchase fields (mobile, amount, createTime) and rate-tier fields (min,
 * max, proRate, proLimit). ProductDetail and CounterBean use it for their rate tiers.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class InvestApplyBean implements Serializable {
    private static final long serialVersionUID = 1254834432871614293L;
    public String mobile;
    public String amount;
    public String createTime;
    public String min;
    public String max;
    public String proRate;
    public String proLimit;
}
