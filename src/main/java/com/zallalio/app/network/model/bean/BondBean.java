/*
 * Holds a loan product for recommended lists: amount, term, rate, title, repayment style, status,
 * investment limits, share count, progress, and display extras such as type images, tags and an
 * added rate. Every field is a String except borrowStyleType, an int that defaults to 0.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class BondBean implements Serializable {
    public String id;
    public String account;                                // 金额
    public String period;                                // 期限
    public String rate;                                // 年化率
    public String name;                                // 标题
    public String borrowStyle;                                // 期限、回款方式
    public String status;                                // 是否为捡试吃, 如果为15则是
    public String borrowUse;                                // 借款方式
    public String minInvest;                                // 最低投资金额
    public String maxInvest;
    public String borrowTenderCnt;                                // 总份数
    public String progress;
    public String borrowStyleName;
    /**
     * Integer repayment-style code, held beside the text fields borrowStyle and borrowStyleName.
     */
    public int borrowStyleType;
    public String typePic;
    public String typeColorPic;
    public String type;
    public String desc;
    public String contents;
    public String addRate;
    public String tabStyle;
    public String tabContent;


    /**
     * Debug text covering id through progress, except maxInvest. The display fields after progress
     * are also left out.
     */
    @Override
    public String toString() {
        return "BondBean{" +
                "id='" + id + '\'' +
                ", account='" + account + '\'' +
                ", period='" + period + '\'' +
                ", rate='" + rate + '\'' +
                ", name='" + name + '\'' +
                ", borrowStyle='" + borrowStyle + '\'' +
                ", status='" + status + '\'' +
                ", borrowUse='" + borrowUse + '\'' +
                ", minInvest='" + minInvest + '\'' +
                ", borrowTenderCnt='" + borrowTenderCnt + '\'' +
                ", progress='" + progress + '\'' +
                '}';
    }
}
