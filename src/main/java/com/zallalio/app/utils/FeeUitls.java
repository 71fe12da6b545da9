/*
 * Builds loan repayment schedules with BigDecimal: equal installments (DEBX), a lump sum at
 * maturity (DQHB), and monthly interest with principal at maturity (getRepayAYFXDQHB). Each
 * schedule returns per-period arrays of [total, principal, interest]. DEBXInsert and DQHBInsert
 * run a schedule and sum its interest column, and DQHBInsertByDay computes day-based simple
 * interest directly. Rates arrive as annual fractions (0.105 for 10.5%), except in
 * DQHBInsertByDay, which takes a percent. The multi-period schedules put the rounding remainder
 * into their last period so the totals come out exact.
 */
package com.zallalio.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class FeeUitls {


	public static void main(String[] args) {
		// Prints the total interest on 10000 over 3 months at 10.5%: 175.52 for equal installments
		// and 262.50 for repayment at maturity.
		System.out.println(DEBXInsert(new BigDecimal(10000), 3, new BigDecimal(0.105), 2));

        System.out.println(DQHBInsert(new BigDecimal(10000), 3, new BigDecimal(0.105), 2));
	}

    /**
     * 等额本息 本息还款
     *
     * @param account
     *            借款本金
     * @param month
     *            借款月数
     * @param years
     *            借款年利率
     * @param bit
     *            保留位数
     * @return 每期 [本息合计, 本金, 利息]
     */
    public static List<BigDecimal[]> DEBX(BigDecimal account, int month, BigDecimal years, int bit) {
        // Non-positive principal or month counts are rejected before any division; a month count
        // of 0 would make pat minus 1 zero.
        if (account.compareTo(new BigDecimal(0)) <= 0 || month <= 0)
            throw new IllegalArgumentException("计算等额本息错误 : " + account + " , " + month);
        // The monthly rate is kept to 10 places, e.g. 0.105/12 = 0.0087500000.
        BigDecimal monthInterest = years.divide(new BigDecimal(12), 10,
            BigDecimal.ROUND_HALF_EVEN);
        BigDecimal temInterest = monthInterest.add(new BigDecimal(1));
        BigDecimal pat = temInterest.pow(month);
        // Computes the annuity payment A·r·(1+r)^n / ((1+r)^n − 1), rounded to bit places; 10000
        // over 3 months at r = 0.00875 gives 3391.84. A zero rate also makes the divisor zero and
        // raises ArithmeticException.
        BigDecimal result = monthInterest.multiply(pat).multiply(account)
                .divide(pat.subtract(new BigDecimal(Double.valueOf(1))), bit, BigDecimal.ROUND_HALF_EVEN);

        List<BigDecimal[]> list = new ArrayList<BigDecimal[]>();

        // 处理最后一期账期偏移和利息计算
        BigDecimal tmpsum = new BigDecimal(0);

        for (int i = 1; i <= month; i++) {
            // 0 本息合计 1 本金合计 2 利息合计
            BigDecimal[] phase = new BigDecimal[3];
            phase[0] = result;
            // The principal for period i is A·r·(1+r)^(i−1) / ((1+r)^n − 1), so it grows each
            // period: 3304.34, 3333.25 and 3362.41 in the example, leaving interest of 87.50,
            // 58.59 and 29.43.
            phase[1] = account.multiply(monthInterest)
                    .multiply(temInterest.pow(i - 1))
                    .divide(temInterest.pow(month).subtract(new BigDecimal(Double.valueOf(1))), bit,
                            BigDecimal.ROUND_HALF_EVEN);
            tmpsum = tmpsum.add(phase[1]);
            phase[2] = phase[0].subtract(phase[1]).divide(new BigDecimal(1), bit,
                    BigDecimal.ROUND_HALF_EVEN);
            // Rounded principals may not add up to account. In the last period, tmpsum already
            // includes this period's principal, so adding account − tmpsum makes the principals
            // sum exactly; if they had reached 10000.01, the last principal and total would each
            // drop by 0.01.
            if (i == month) {
                phase[0] = phase[0].subtract(tmpsum).add(account).divide(new BigDecimal(1), bit,
                        BigDecimal.ROUND_HALF_EVEN);
                phase[1] = phase[1].subtract(tmpsum).add(account).divide(new BigDecimal(1), bit,
                        BigDecimal.ROUND_HALF_EVEN);
            }
            list.add(phase);
        }
        return list;
    }

    /**
     * 到期还本付息
     *
     * @param account
     *            借款本金
     * @param month
     *            所需月数
     * @param years
     *            年利率
     * @param bit
     *            保留位数
     * @return [本息合计, 本金, 利息]
     */
    public static List<BigDecimal[]> DQHB(BigDecimal account, int month, BigDecimal years, int bit) {
        if (account.compareTo(new BigDecimal(0)) <= 0 || month <= 0)
            new IllegalArgumentException("计算错误 : ");
        BigDecimal monthInterest = years.divide(new BigDecimal(12), 10,
            BigDecimal.ROUND_HALF_EVEN);
        // Simple interest A·r·n plus principal, with no rounding here; 10000 at 0.105 for 3 months
        // gives a total of 10262.5, of which 262.5 is interest.
        BigDecimal result = monthInterest.multiply(new BigDecimal(month)).multiply(account)
                .add(account);

        List<BigDecimal[]> list = new ArrayList<BigDecimal[]>();
        // A single period is produced because everything is paid at maturity.
        BigDecimal[] phase = new BigDecimal[3];
        phase[0] = result;
        // 本金
        phase[1] = account;
        // 利息
        phase[2] = phase[0].subtract(phase[1]);

        list.add(phase);
        return list;
    }

    /**
     * 按月付息，到期还本
     */
    public static List<BigDecimal[]> getRepayAYFXDQHB(BigDecimal account, int month,
                                                      BigDecimal years, int bit) {
        if (account.compareTo(new BigDecimal(0)) <= 0 || month <= 0)
            throw new IllegalArgumentException("计算错误 : " + account + " , " + month);
        // Twenty decimal places keep the error well below the two-decimal rounding applied to the
        // total interest.
        BigDecimal monthRate = years.divide(new BigDecimal(12), 20, BigDecimal.ROUND_HALF_EVEN);
        // Example: for 10000 at an annual rate of 0.10 over 3 months, total interest rounds to
        // 250.00 and the monthly interest to 83.33.
        BigDecimal totalInterest = monthRate.multiply(new BigDecimal(month)).multiply(account)
                .setScale(2, RoundingMode.HALF_UP);
        BigDecimal monthInterest = totalInterest.divide(new BigDecimal(month), 20,
                BigDecimal.ROUND_HALF_EVEN).setScale(2, RoundingMode.HALF_UP);
        List<BigDecimal[]> list = new ArrayList<BigDecimal[]>();
        // 处理最后一期账期偏移和利息计算
        BigDecimal tmpsum = new BigDecimal(0);
        for (int i = 1; i <= month; i++) {
            BigDecimal[] phase = new BigDecimal[3];
            phase[1] = new BigDecimal(0d);
            phase[2] = monthInterest;
            phase[0] = phase[2].add(phase[1]);
            // The final period repays the whole principal and takes total interest minus what was
            // already paid (250.00 − 166.66 = 83.34), so the interest column sums exactly to
            // totalInterest.
            if (i == month) {
                phase[1] = account;
                phase[2] = totalInterest.subtract(tmpsum);
                phase[0] = phase[2].add(phase[1]);
            }
            // tmpsum is updated after the last-period check, so when that check runs it holds only
            // interest from earlier periods.
            tmpsum = tmpsum.add(phase[2]);
            list.add(phase);
        }
        return list;
    }

    public static BigDecimal DQHBInsertByDay(Double amount, Double proRate, int proLimit){
        //投资额*(日化年利率/360)*投资天数 = 投资额*(年利率*0.01)/360*投资天数
        BigDecimal bg = new BigDecimal(amount).multiply(new BigDecimal(proRate).multiply(new BigDecimal(0.01))).divide(new BigDecimal("360"), 10, BigDecimal.ROUND_HALF_EVEN).multiply(new BigDecimal(proLimit));
        bg = bg.setScale(2, RoundingMode.HALF_UP);
        return bg;
    }

    public static BigDecimal DEBXInsert(BigDecimal account, int month, BigDecimal years, int bit){
        // b3 accumulates the interest column, already rounded to bit places by DEBX, and is what
        // the method returns.
        List<BigDecimal[]> generateRepayFeeByDEBX = DEBX(account, month, years, bit);
        BigDecimal b1 = new BigDecimal(0);//本息合计
        BigDecimal b2 = new BigDecimal(0);//本金合计
        BigDecimal b3 = new BigDecimal(0);//利息总额
        for(BigDecimal[] fee : generateRepayFeeByDEBX){
            b1 = b1.add(fee[0]);
            b2 = b2.add(fee[1]);
            b3 = b3.add(fee[2]);
        }
        return b3;
    }

    public static BigDecimal DQHBInsert(BigDecimal account, int month, BigDecimal years, int bit){
        List<BigDecimal[]> generateRepayFeeByDQHB = DQHB(account, month, years, bit);
        BigDecimal b1 = new BigDecimal(0);//本息合计
        BigDecimal b2 = new BigDecimal(0);//本金合计
        BigDecimal b3 = new BigDecimal(0);//利息总额
        for(BigDecimal[] fee : generateRepayFeeByDQHB){
            b1 = b1.add(fee[0]);
            b2 = b2.add(fee[1]);
            b3 = b3.add(fee[2]);
        }
        // DQHB leaves its interest unrounded, so the sum is rounded to two places here instead.
        return b3.setScale(2,BigDecimal.ROUND_HALF_EVEN);
    }


}
