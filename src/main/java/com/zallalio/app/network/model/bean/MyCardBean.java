/*
 * Holds a bound bank card: card identity, holder, branch and region codes, status flags, amounts
 * and a selection flag. Most values are strings; needBranch, bundlingStatus, pass and isBind are
 * ints that default to 0.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class MyCardBean implements Serializable {

    /**
     * id : 1
     * bankId : 100004
     * bankName : 中国工商银行
     * status : 1
     * createTime : 1492154474000
     * pass : 0
     */

    public String id;
    public String bankId;
    public String cusNumber;
    public String bankCard;
    public String bankName;
    public String bankBranch;
    public String cardName;
    public String cardPhone;
    public String status;
    public String createTime;
    public String areaCode;
    public String desc;
    public int needBranch;
    public int bundlingStatus;
    public int pass;
    public String areaName;
    public String provinceCode;
    public String provinceName;
    public String bankNo;
    public int isBind;
    public String usableAmount;
    /**
     * Starts as "0", so a withdrawal-limit string is present even when not set.
     */
    public String withdrawalLimit = "0";
    /**
     * Selection flag that starts false. Code can toggle it to mark a chosen card.
     */
    public boolean isChose = false;

    /**
     * Debug text from id through provinceName. It omits needBranch, bundlingStatus, bankNo,
     * isBind, usableAmount, withdrawalLimit and isChose, and prints pass in quotes even though it
     * is an int.
     */
    @Override
    public String toString() {
        return "MyCardBean{" +
                "id='" + id + '\'' +
                ", bankId='" + bankId + '\'' +
                ", cusNumber='" + cusNumber + '\'' +
                ", bankCard='" + bankCard + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankBranch='" + bankBranch + '\'' +
                ", cardName='" + cardName + '\'' +
                ", cardPhone='" + cardPhone + '\'' +
                ", status='" + status + '\'' +
                ", createTime='" + createTime + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", desc='" + desc + '\'' +
                ", pass='" + pass + '\'' +
                ", areaName='" + areaName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                '}';
    }
}
