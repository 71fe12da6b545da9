/*
 * Exact decimal arithmetic on amounts given as Strings or doubles, returning results as Strings.
 * String inputs that StringUtil.isNumber rejects are replaced by "0" before conversion; doubles
 * are converted through String.valueOf so their short decimal form is used. Addition, subtraction
 * and multiplication keep BigDecimal's natural scale, while division always rounds to two places
 * half-up.
 */
package com.common.utils;

import com.zallalio.app.utils.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtil {

    /**
     * 提供精确的加法运算。
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static  String doubleAdd(String v1, String v2){
        // A rejected string becomes "0", so doubleAdd("abc", "2") returns "2" instead of throwing.
        String v1Str = v1;
        if (!StringUtil.isNumber(v1)) {
            v1Str = "0";
        }
        String v2Str = v2;
        if (!StringUtil.isNumber(v2)) {
            v2Str = "0";
        }

        BigDecimal b1 = new BigDecimal(v1Str);
        BigDecimal b2 = new BigDecimal(v2Str);
        // The result scale is the larger of the two inputs' scales: "1.10" + "2.2" gives "3.30".
        return b1.add(b2).toString();
    }
    /**
     * 提供精确的加法运算。
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static  String doubleAdd(double v1,String v2 ){
        // String.valueOf gives the short form of the double, so 0.1 enters as exactly 0.1; v2 is
        // passed to BigDecimal unchecked, so a non-numeric v2 throws NumberFormatException here.
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).toString();
    }
    /**
     * 提供精确的加法运算。
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static  String doubleAdd(double v1,double v2){
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        // With both sides going through their short decimal form, 0.1 + 0.2 yields "0.3", not the
        // binary-rounded double sum.
        return b1.add(b2).toString();
    }

    /**
     * 提供精确的加法运算。
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static  String doubleAdd(String v1, double v2){
        String v1Str = v1;
        if (!StringUtil.isNumber(v1)) {
            v1Str = "0";
        }

        BigDecimal b1 = new BigDecimal(v1Str);
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        return b1.add(b2).toString();
    }

    /**
     * 提供精确的减法运算。
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static String  doubleSub(String v1, String v2){

        String v1Str = v1;
        if (!StringUtil.isNumber(v1)) {
            v1Str = "0";
        }
        String v2Str = v2;
        if (!StringUtil.isNumber(v2)) {
            v2Str = "0";
        }

        BigDecimal b1 = new BigDecimal(v1Str);
        BigDecimal b2 = new BigDecimal(v2Str);
        // Result is v1 minus v2; a rejected v2 subtracts zero, so "5" minus "x" returns "5".
        return b1.subtract(b2).toString();
    }

    /**
     * 提供精确的减法运算。
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static String  doubleSub(double v1,String v2){

        // v1Str holds the cleaned v2 here, the value being subtracted, not the first argument.
        String v1Str = v2;
        if (!StringUtil.isNumber(v2)) {
            v1Str = "0";
        }

        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(v1Str);
        return b1.subtract(b2).toString();
    }

    /**
     * 提供精确的减法运算。
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static String  doubleSub(String v1,double v2){
        String v1Str = v1;
        if (!StringUtil.isNumber(v1)) {
            v1Str = "0";
        }

        BigDecimal b1 = new BigDecimal(v1Str);
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        return b1.subtract(b2).toString();
    }

    /**
     * 提供精确的减法运算。
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static String  doubleSub(double v1,double v2){

        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        // 0.3 - 0.1 yields "0.2" because both sides enter as their short decimal strings.
        return b1.subtract(b2).toString();
    }

    /**
     * 提供精确的除法运算。
     * @param v1 被除数
     * @param v2 除数
     */
    public static String doubleDivide(String v1, String v2){

        String v1Str = v1;
        if (!StringUtil.isNumber(v1)) {
            v1Str = "0";
        }
        String v2Str = v2;
        if (!StringUtil.isNumber(v2)) {
            v2Str = "0";
        }

        BigDecimal b1 = new BigDecimal(v1Str);
        BigDecimal b2 = new BigDecimal(v2Str);
        // Always two decimal places, rounded half-up: "10" / "3" gives "3.33" and "2" / "3" gives
        // "0.67"; a rejected or zero divisor makes divide throw ArithmeticException.
        return b1.divide(b2, 2, RoundingMode.HALF_UP).toString();
    }

    /**
     * 提供精确的除法运算。
     * @param v1 被除数
     * @param v2 除数
     */
    public static String doubleDivide(double v1, double v2){

        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        return b1.divide(b2, 2, RoundingMode.HALF_UP).toString();
    }

    /**
     * 提供精确的除法运算。
     * @param v1 被除数
     * @param v2 除数
     */
    public static String doubleDivide(double v1, String v2){

        // As in the subtraction overload, v1Str carries the cleaned divisor v2.
        String v1Str = v2;
        if (!StringUtil.isNumber(v2)) {
            v1Str = "0";
        }

        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(v1Str);
        return b1.divide(b2, 2, RoundingMode.HALF_UP).toString();
    }

    /**
     * 提供精确的除法运算。
     * @param v1 被除数
     * @param v2 除数
     */
    public static String doubleDivide(String v1, double v2){

        String v1Str = v1;
        if (!StringUtil.isNumber(v1)) {
            v1Str = "0";
        }

        BigDecimal b1 = new BigDecimal(v1Str);
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        return b1.divide(b2, 2, RoundingMode.HALF_UP).toString();
    }

    /**
     * 提供精确的乘法运算
     */
    public static String doubleMultiply(String v1,String v2){

        String v1Str = v1;
        if (!StringUtil.isNumber(v1)) {
            v1Str = "0";
        }
        String v2Str = v2;
        if (!StringUtil.isNumber(v2)) {
            v2Str = "0";
        }

        BigDecimal b1 = new BigDecimal(v1Str);
        BigDecimal b2 = new BigDecimal(v2Str);
        // The product's scale is the sum of the input scales and is not rounded: "1.5" * "2.0"
        // gives "3.00".
        return b1.multiply(b2).toString();
    }

    /**
     * 提供精确的乘法运算
     */
    public static String doubleMultiply(double v1,double v2){

        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        // 0.1 * 3.0 gives "0.30", since "0.1" has scale 1 and "3.0" has scale 1.
        return b1.multiply(b2).toString();
    }
    /**
     * 提供精确的乘法运算
     */
    public static String doubleMultiply(String v1,double v2){

        String v1Str = v1;
        if (!StringUtil.isNumber(v1)) {
            v1Str = "0";
        }

        BigDecimal b1 = new BigDecimal(v1Str);
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        return b1.multiply(b2).toString();
    }
    /**
     * 提供精确的乘法运算
     */
    public static String doubleMultiply(double v1,String v2){

        // v1Str carries the cleaned second factor v2.
        String v1Str = v2;
        if (!StringUtil.isNumber(v2)) {
            v1Str = "0";
        }
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(v1Str);
        return b1.multiply(b2).toString();
    }

    /**
     * 比较v1和v2的大小
     */
    public static int compare(String v1, String v2) {
        String v1Str = v1;
        if (!StringUtil.isNumber(v1)) {
            v1Str = "0";
        }
        String v2Str = v2;
        if (!StringUtil.isNumber(v2)) {
            v2Str = "0";
        }
        BigDecimal b1 = new BigDecimal(v1Str);
        BigDecimal b2 = new BigDecimal(v2Str);
        // compareTo ignores scale, so "1.0" and "1.00" compare as 0; the result is -1, 0 or 1, and
        // a rejected string compares as zero.
        return b1.compareTo(b2);
    }

    /**
     * 比较v1和v2的大小
     */
    public static int compare(Double v1, String v2) {
        String v2Str = v2;
        if (!StringUtil.isNumber(v2)) {
            v2Str = "0";
        }
        // BigDecimal.valueOf keeps the shortest decimal form of the double, so 0.1 equals "0.1".
        // A null Double throws NullPointerException.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = new BigDecimal(v2Str);
        return b1.compareTo(b2);
    }

    /**
     * 比较v1和v2的大小
     */
    public static int compare(String v1, Double v2) {
        String v1Str = v1;
        if (!StringUtil.isNumber(v1)) {
            v1Str = "0";
        }
        BigDecimal b1 = new BigDecimal(v1Str);
        // The double goes in by its shortest decimal form, so "0.1" equals 0.1.
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // Returns -1, 0 or 1 as v1 is less than, equal to or greater than v2.
        return b1.compareTo(b2);
    }
}
