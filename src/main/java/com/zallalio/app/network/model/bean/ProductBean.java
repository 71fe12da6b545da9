/*
 * Holds a listed product in one of two shapes shown by its sample comments. One shape has a code,
 * term, rates, type, repayment code and tags. The other has a name, a combined rate, a period, a
 * borrowStyle text such as "30天" and a progress fraction. Product values are strings; one and
 * style are ints set to 0, and calculateWay defaults to "0".
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {
    public String id;
    /**
     * id : 1
     * proCode : ptzt2017032322360
     * proLimit : 14
     * proName : 倍采拖拉机代工款
     * minRate : 2
     * maxRate : 4
     * addRate : 0.6
     * type : 1
     * refundType : 3
     * tabStyle : 1,2
     * tabContent : 稳健,高息
     */
    public String plistId = "";
    public String proCode;
    public String proLimit;
    public String proIssue;
    public String proName;
    public String minRate;
    public String maxRate;
    public String addRate;
    public String type;
    public String refundType;
    public String tabStyle;
    public String tabContent;
    /**
     * status : 15
     */
    public String status;
    /**
     * id : 12
     * name : 金来购（加息7.0）15T20170510
     * rate : 4.0+7.0
     * period : 30
     * borrowStyle : 30天
     * progress : 0.99999
     */

    public String name;
    /**
     * Base and added rate joined as text, such as "4.0+7.0", so it does not parse as a single
     * number.
     */
    public String rate;
    public String period;
    public String borrowStyle;
    /**
     * Fraction of funding as text, such as "0.99999" in the sample.
     */
    public String progress;

    public String typePic;
    public int one = 0;
    public int style = 0;

    public String calculateWay = "0";

    /**
     * Debug text limited to code, name, term, rates, repayment and type. The second-shape fields
     * are not shown.
     */
    @Override
    public String toString() {
        return "ProductBean{" +
                "proCode='" + proCode + '\'' +
                ", proName='" + proName + '\'' +
                ", proLimit='" + proLimit + '\'' +
                ", minRate='" + minRate + '\'' +
                ", maxRate='" + maxRate + '\'' +
                ", refundType='" + refundType + '\'' +
                ", type=" + type +
                '}';
    }

}
