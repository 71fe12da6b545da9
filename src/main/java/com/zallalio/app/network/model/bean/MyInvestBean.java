/*
 * Holds one investment order as listed in MyInvest: ids, amount, product name, creation times,
 * income figures, and product-specific codes, rates and dates, all as strings. plistId starts
 * empty. Several income and date fields change meaning for finished products, so code reading them
 * must know which list the entry came from.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

/**
 * 我的投资bean
 */
public class MyInvestBean implements Serializable {
    public String plistId = ""; //默认传空
    /**
     * 订单号
     */
    public String investNumber;
    /**
     * 产品id
     */
    public String productId;
    /**
     * 购买尽快产品金 尽快产品本金
     */
    public String amount;
    /**
     * 1:可续投(进入二级页面), 0:不可续投(二级页面灰色)
     */
    public String canContinue;
    /**
     * 尽快产品名称
     */
    public String proName;
    /**
     * In the MyInvest sample this is epoch milliseconds such as "1492659072000". strCreateTime
     * holds the same moment as a date string like "2017-04-20".
     */
    public String createTime;
    /**
     * 待收收益 尽快产品累计收益  （已结束产品是该字段是 累计收益）
     */
    public String waitIncome;
    /**
     * 待收益时间   (已结束产品是该字段是 结束时间)
     */
    public String endRecoverTime;
    /**
     * 已赚利润   (已结束产品是该字段是  已收利息)
     */
    public String receiveIncome;
    public String strCreateTime;

    /**
     * 以下参数尽快产品会用到
     */
    /**
     * 尽快产品编号
     */
    public String proCode;
    /**
     * 尽快产品发行期数
     */
    public String proIssue;
    /**
     * 尽快产品预期年化收益率
     */
    public String proRate;
    /**
     * 业绩基准:
     */
    public String yqIncome;
    /**
     * 到期日期
     */
    public String recoverTime;
    /**
     * 回款日期
     */
    public String refundDate;
    /**
     * 最后回款日期: 标记被续投到了哪一笔, 如果是空,需效仿android判断展示是否可续投
     */
    public String lendTime;

    /**
     * Debug text limited to order, product and income fields. The product-specific fields after
     * strCreateTime are left out.
     */
    @Override
    public String toString() {
        return "MyInvestBean{" +
                "investNumber='" + investNumber + '\'' +
                ", productId='" + productId + '\'' +
                ", amount='" + amount + '\'' +
                ", proName='" + proName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", waitIncome='" + waitIncome + '\'' +
                ", receiveIncome='" + receiveIncome + '\'' +
                ", strCreateTime='" + strCreateTime + '\'' +
                '}';
    }
}
