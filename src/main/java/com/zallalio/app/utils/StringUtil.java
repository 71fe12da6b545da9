package com.zallalio.app.utils;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;

import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {

    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm", Locale.CHINA);

    /**
     * 字符串判空
     *
     * @param s 字符串
     * @return 是否为空
     */
    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, e.g. "  " returns true.
        return s == null || "".equals(s.trim());
    }

    /**
     * 根据传入的 date 转化为年月日时分 的字符串
     *
     * @param date date
     * @return 年月日时分
     */
    public static String stringOfDate(Date date) {
        return SIMPLE_DATE_FORMAT.format(date);
    }

    /**
     * 传入时间戳,转化为年月日时分的字符串格式
     *
     * @param timestamp 时间戳
     * @return 字符串
     */
    public static String stringOfTimestamp(long timestamp) {
        return SIMPLE_DATE_FORMAT.format(timestamp);
    }

    /**
     * 时间戳转化为date
     */
    public static Date dateOfTimestamp(long timestamp) {
        Date date = null;
        try {
            // Formatting and then re-parsing drops the seconds and milliseconds, e.g. 10:15:42.500
            // comes back as 10:15:00.000; null is returned if parsing fails.
            date = SIMPLE_DATE_FORMAT.parse(SIMPLE_DATE_FORMAT.format(timestamp));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 传入字符串,转化成date格式
     *
     * @param dateStr 年月日时分的字符串
     * @return date
     */
    public static Date dateOfString(String dateStr) {
        Date date = null;
        try {
            // Returns null, after printing the stack trace, when the text does not match the
            // pattern, so callers must handle null.
            date = SIMPLE_DATE_FORMAT.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static boolean isNumber(String str) {
        if(TextUtils.isEmpty(str)){
            return false;
        }
        // Accepts unsigned digits with at most one inner dot: "12" and "12.5" match, while "12.",
        // ".5" and "-1" do not.
        Pattern pattern = Pattern.compile("^[\\d]+(\\.?[\\d]+)?");
        return pattern.matcher(str).matches();
    }

    /**
     * 将数字加上千位符并保留两位小数点
     * @param num 输入的数字金额
     * @return 格式化之后的结果
     */
    public static String formatNumber(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0.00";
        }
        //保留两位小数，并且加千位符
        return new java.text.DecimalFormat(",##0.00").format(Double.valueOf(num));
    }

    public static String trimAll(String oriStr) {
        // Only plain spaces are removed, so tabs stay; a null argument throws
        // NullPointerException.
        return oriStr.replaceAll(" ", "");
    }

    public static String keepTwo(String oriStr) {
        Double ss = toDouble(oriStr);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // DecimalFormat rounds half-even by default; "3" gives "3.00", and null or "." gives
        // "0.00".
        return decimalFormat.format(ss);
    }

    public static double toDouble(String oriStr) {
        // Null, blank and a lone "." (a half-typed amount) become 0; other non-numeric text throws
        // NumberFormatException.
        return (!isEmpty(oriStr) && !oriStr.equals(".")) ? Double.parseDouble(oriStr) : 0;
    }

    /**
     * 限制EditText小数点后最多两位，并处理开头的0
     */
    public static void inputControl(EditText b) {
        //控制小数点后两位数字，和保留第一个0
        String text = b.getText().toString();
        if (text.length() >= 1) {
            // 如果以0开头，并且长度大于1，并且第二位字符不为小数点，则替换为0
            if (text.substring(0, 1).equals("0") && b.getText().toString().length() > 1) {
                if (!text.substring(1, 2).equals(".")) {
                    b.setText("0");
                }
            }
            for (int i = 0; i < text.length(); i++) {
                // 如果包含小数点
                if (text.contains(".")) {
                    // 如果当前循环的是小数点并且当前小数点在倒数第4位
                    if (text.substring(i, i + 1).equals(".") && i == text.length() - 4) {
                        b.setText(text.substring(0, text.length() - 1));
                    }
                }
            }
            CharSequence text2 = b.getText();
            // setText moves the cursor, so it is put back at the end of the field to allow typing
            // to continue.
            if (text2 instanceof Spannable) {
                Spannable spanText = (Spannable)text2;
                Selection.setSelection(spanText, text2.length());
            }
        }
    }

    /**
     * 插入空格
     * 如insertBlankEvery4Gap("12345678901234567890")结果为1234 5678 9012 3456 7890
     */
    public static String insertBlankEvery4Gap(String originStr) {

        StringBuilder stringBuilder = new StringBuilder(originStr);
        for (int i = 1; i <= 4; i++) {
            // Offsets 4, 9, 14 and 19 allow for the spaces already inserted. The input needs at
            // least 16 characters or insert throws StringIndexOutOfBoundsException, and exactly 16
            // ends with a trailing space.
            stringBuilder.insert(i * 4 + i - 1, " ");
        }
        return stringBuilder.toString();
    }

    /**
     * 隐藏银行卡
     * 如String result = maskBankCard("12345678901234567890");
     * 结果为1234************7890
     */
    public static String maskBankCard(String originStr) {
        String result = "";
        // Only digits in the middle are masked. Input of fewer than 8 characters returns "".
        if (originStr.length() >= 8) {
            String beginStr = originStr.substring(0, 4);//截取字符串开头的四位数字
            String endStr = originStr.substring(originStr.length() - 4, originStr.length());//截取字符串末尾的四位数字

            String centerStr = originStr.substring(4, originStr.length() - 4);//截取字符串中间的数字
            // Non-digit characters in the middle stay visible.
            String newCenterStr = centerStr.replaceAll("[0-9]", "*");
            result = beginStr + newCenterStr + endStr;
        } else {
            Logger.e("originStr length must be at least 8");
        }
        return result;
    }

    /***
     * 隐藏电话号码
     */
    public static String maskMobile(String mobile) {
        String result = "";
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 7) {
            // Keeps the first three and last four characters and replaces whatever lies between
            // with exactly four stars, e.g. "12345678901" gives "123****8901".
            result = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
        } else {
            Logger.e("not a phone number");
        }
        return result;
    }

    /**
     * 只显示银行卡后四位
     */
    public static String maskBankCardLast4(String originStr) {
        String result = "";
        if (originStr.length() > 4) {
            String last4CardNumber = originStr.substring(originStr.length() - 4);//截取字符串末尾的四位数字
            // For example, "1234567890" gives "**** **** **** 7890"; a null argument throws
            // NullPointerException.
            result = "**** **** **** " + last4CardNumber;
        } else {
            Logger.e("originStr length must more than 4");
        }
        return result;
    }

    /**
     * 去掉字符串中的".00"，例如：10.00 -> 10
     */
    public static String keepNumNoZero(String s) {
        // replace removes every occurrence of ".00", while "10.50" is left unchanged.
        if (s.contains(".00")) {
            s = s.replace(".00", "");
        }
        return s;
    }
}
