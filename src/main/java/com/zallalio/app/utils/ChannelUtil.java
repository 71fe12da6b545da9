/*
 * Maps channel ids 0–6 to labels; others throw ArrayIndexOutOfBoundsException.
 */
package com.zallalio.app.utils;

public class ChannelUtil {
    public static String getChannelStr(int channelId) {
        final String[] strings = {"", "网站端", "iOS客户端", "Android客户端", "微信端", "Wap端", "线下"};
        return strings[channelId];
    }
}
