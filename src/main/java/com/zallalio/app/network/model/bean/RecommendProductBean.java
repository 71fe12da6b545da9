/*
 * Carries one recommended product entry as plain public fields, most kept as strings for callers
 * to parse or show; unlike its neighbouring records, it is not Serializable.
 */
package com.zallalio.app.network.model.bean;

public class RecommendProductBean {

    public String id;
    public String name;
    public String rate;
    public String type;
    public String account;
    public String borrowUse;
    public String maxInvest;
    public String proName;
    public String borrowStyle;
    public String status;
    public String desc;
    /**
     * Starts as an empty string rather than null, so code that reads it before any value is set
     * gets "".
     */
    public String plistId = "";
    public String minInvest;

    public String proLimit;
    public int borrowStyleType;
    public String borrowTenderCnt;
    public String progress;
    public String typePic;
    public String typeColorPic;
    /**
     * Defaults to "0" when no value is assigned.
     */
    public String calculateWay = "0";
    public String addRate;
    public String minRate;
    public String maxRate;
    public String proCode;
    public String period;
    public String refundType;
    public String tabContent;
    public String tabStyle;
    public int myType;


}
