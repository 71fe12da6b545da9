/*
 * Turns user-entered term, rate and amount strings into formatted interest figures, delegating to
 * FeeUitls or, in DEBX, to a double-based annuity formula. Rates arrive as percents and are
 * divided by 100, except in profitByDay, whose callee applies the percent itself. Terms go through
 * Integer.parseInt, so a non-integer term throws NumberFormatException.
 */
package com.zallalio.app.utils;

import com.common.utils.DecimalUtil;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;

public class ProfitUtil {

    /**
     * @param qixian 期限
     * @param lilv   利率
     * @param jine   金额
     */
    public static String profit(String qixian, String lilv, String jine) {
        // Interest for repayment at maturity over a term in months, e.g. ("3", "10.5", "10000")
        // gives "262.50".
        return FeeUitls.DQHBInsert(new BigDecimal(StringUtil.toDouble(jine)), Integer.parseInt(qixian), new BigDecimal(StringUtil.toDouble(lilv) / 100), 2) + "";
    }

    public static String profitDebx(String qixian, String lilv, String jine) {
        // Non-positive amounts return early, because FeeUitls.DEBX throws IllegalArgumentException
        // for them.
        if (DecimalUtil.compare(jine, "0") <= 0) {
            return "0.00元";
        }
        double toDouble = StringUtil.toDouble(jine);
        int qiXian = Integer.parseInt(qixian);
        String liLv = DecimalUtil.doubleDivide(lilv, "100");
        // keepTwo re-formats the summed interest to two decimals, e.g. ("3", "10.5", "10000")
        // gives "175.52".
        return StringUtil.keepTwo( FeeUitls.DEBXInsert(new BigDecimal(toDouble), qiXian, new BigDecimal(liLv), 2)+"");
    }

    public static String profitByDay(String qixian, String lilv, String jine) {
        // The rate is passed as a percent because DQHBInsertByDay applies the 0.01 itself, and
        // qixian counts days here.
        return StringUtil.keepTwo(FeeUitls.DQHBInsertByDay(StringUtil.toDouble(jine), StringUtil.toDouble(lilv), Integer.parseInt(qixian))+"");
    }

    /**
     * 计算利息的 公式测试 用
     *
     * @param qixian 期限
     * @param lilv   利率
     * @param jine   金额
     */
    public static String jisuanqi(String qixian, String lilv, String jine) {
        return FeeUitls.DQHBInsert(new BigDecimal(StringUtil.toDouble(jine)), Integer.parseInt(qixian), new BigDecimal(StringUtil.toDouble(lilv) / 100), 2) + "";
    }

    /**
     * 计算等额本息的 公式测试 用
     *
     * @param qixian 期限
     * @param lilv   利率
     * @param jine   金额
     */
    public static String jisuanqiDebx(String qixian, String lilv, String jine) {
        double toDouble = StringUtil.toDouble(jine);
        int qiXian = Integer.parseInt(qixian);
        double liLv = StringUtil.toDouble(lilv) / 100;
        // Returns "0.00" where DEBX would throw (zero amount or term) or divide by zero (zero
        // rate); negative values still reach DEBX.
        if (toDouble == 0 || qiXian == 0 || liLv == 0)
            return StringUtil.keepTwo(0 + "");
        return StringUtil.keepTwo(FeeUitls.DEBXInsert(new BigDecimal(toDouble), qiXian, new BigDecimal(liLv), 2)+"");
    }

    /**
     * 计算等额本息测试用
     *
     * @param qixian 期限
     * @param lilv   利率
     * @param jine   金额
     */
    public static String getMothBX(String qixian, String lilv, String jine) {
        double toDouble = StringUtil.toDouble(jine);
        int qiXian = Integer.parseInt(qixian);
        double liLv = StringUtil.toDouble(lilv) / 100;
        // The zero case returns "0.0" here, not the "0.00" used by jisuanqiDebx.
        if (toDouble == 0 || qiXian == 0 || liLv == 0)
            return "0.0";

        return DEBX(liLv, qiXian, toDouble) + "";
    }

    /***
     *
     * @param monthRate 年利率
     * @param numOfMonth 月数
     * @param loan 本金
     * @return 每月本息金额
     */
    public static BigDecimal DEBX(double monthRate, int numOfMonth, double loan) {
        BigDecimal invest = new BigDecimal(loan);
        // The monthRate parameter holds the annual rate on entry and is divided by 12 on the next
        // line.
        double yearRate = monthRate;
        monthRate = monthRate / 12;
        int month = numOfMonth;
        // 计算每月本息金额(每月本息金额相同)
        BigDecimal monthIncome = invest.multiply(new BigDecimal(monthRate * Math.pow(1 + monthRate, month))).divide(new BigDecimal(Math.pow(1 + monthRate, month) - 1), 2, BigDecimal.ROUND_HALF_EVEN);
        Logger.e("每月本息金额 : " + monthIncome);
        // 检验每月本金是否和和兑换回本金
        BigDecimal sumCapital = BigDecimal.ZERO;
        for (int i = 1; i < month + 1; i++) {
            // Each month's principal uses the same growth formula as FeeUitls.DEBX and is logged.
            BigDecimal monthCapital = invest.multiply(new BigDecimal(monthRate * Math.pow(1 + monthRate, i - 1))).divide(new BigDecimal(Math.pow(1 + monthRate, month) - 1), 2, BigDecimal.ROUND_HALF_EVEN);
            Logger.e("第" + i + "月本金： " + monthCapital);
            sumCapital = sumCapital.add(monthCapital);
        }
        // 检验利息是否匹配
        BigDecimal capital = invest;
        BigDecimal tmpCapital = BigDecimal.ZERO;
        BigDecimal sumInterest = BigDecimal.ZERO;
        for (int i = 1; i < month + 1; i++) {
            // Interest is taken on the outstanding balance: capital drops by the previous month's
            // principal first, and tmpCapital is zero in month 1.
            capital = capital.subtract(tmpCapital);
            BigDecimal monthInterest = capital.multiply(new BigDecimal(monthRate)).setScale(2, BigDecimal.ROUND_HALF_EVEN);
            tmpCapital = invest.multiply(new BigDecimal(monthRate * Math.pow(1 + monthRate, i - 1))).divide(new BigDecimal(Math.pow(1 + monthRate, month) - 1), 2, BigDecimal.ROUND_HALF_EVEN);
            sumInterest = sumInterest.add(monthInterest);
        }
        return monthIncome;
    }
}
