/*
 * Rounds a double to two decimals, half up, through BigDecimal.valueOf's decimal string, so 2.675
 * gives 2.68.
 */
package com.zallalio.app.utils;

import java.math.BigDecimal;

/**
 * 金额工具类
 */
public class DoubleUtils {


    /**
     * 金额保留两位数
     */
    public static double keepTwo(double v) {
        BigDecimal bd = BigDecimal.valueOf(v);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
