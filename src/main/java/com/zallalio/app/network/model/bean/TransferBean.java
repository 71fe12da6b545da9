/*
 * Holds one transfer listing as public serializable fields, all kept as strings as received, with
 * no parsing or checks.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class TransferBean implements Serializable {

    public String transferName;
    public String assignmentPrice;
    public String surplusInterest;
    public String borrowTenderId;
    public String buyRate;
    public String surplusDay;
    public String borrowStyle;
    public String tabContent;
    public String tabStyle;
    public String status;

}
