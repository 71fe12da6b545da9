/*
 * Static regular-expression checks for account input. Each check must match the whole string, and
 * all except the email check trim the input first. A null argument throws NullPointerException.
 */
package com.zallalio.app.utils;

import java.util.regex.Pattern;

/**
 * 文件描述：校验工具
 */
public class VerifyUtil {

    /**
     * 校验是否为手机号
     */
    public static boolean verifyPhoneNumber(String mobile) {
        // Exactly eleven digits after trimming: " 12345678901 " passes and a ten-digit string
        // fails.
        Pattern p = Pattern.compile("\\d{11}");
        return p.matcher(mobile.trim()).matches();
    }

    /**
     * 校验是否为随机数(6位)
     */
    public static boolean verifyRandomCode(String random) {
        Pattern p = Pattern.compile("\\d{6}");
        return p.matcher(random.trim()).matches();
    }

    /**
     * 校验密码(6-18位有效字符(字母、数字、部分符号))
     */
    public static boolean verifyPassword(String password) {
        // Length is counted after trimming: 6 to 18 characters drawn from letters, digits and
        // ~!@#%&$^*. only, so an inner space fails.
        Pattern p = Pattern.compile("[A-Za-z0-9~!@#%&\\$\\^\\*\\.]{6,18}");
        return p.matcher(password.trim()).matches();
    }


    /**
     * 校验支付密码(6位数字)
     */
    public static boolean verifyPayPassword(String payPayPassword) {
        Pattern p = Pattern.compile("\\d{6}");
        return p.matcher(payPayPassword.trim()).matches();
    }

    /*
    * 校验邮箱
    * */
    public static boolean emailVerify(String email) {
        String reg = "^[a-z0-9]+([._\\\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+\\.){1,63}[a-z0-9]+$";
        return Pattern.matches(reg, email);
    }
}
