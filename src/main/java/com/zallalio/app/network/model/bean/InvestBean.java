/*
 * Holds an investment product for recommended lists. All fields are strings; plistId defaults to
 * empty and calculateWay to "0", the same defaults used by ProductBean and ProductDetail's
 * product.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class InvestBean implements Serializable {
    public String id;
    public String proCode;
    public String proLimit;
    public String proAmount;
    public String proName;
    public String refundType;
    public String minRate;
    public String addRate;
    public String maxRate;
    public String progress;
    public String status;
    public String tabStyle;
    public String tabContent;
    public String plistId = "";
    public String calculateWay = "0";
}
