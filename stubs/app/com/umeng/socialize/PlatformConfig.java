package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share SDK, which no registry serves: the app keys of the share platforms.
 * A platform whose key was never set cannot share (see {@link SharePlatform}).
 */
public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String> sAppIds = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        sAppIds.put(SHARE_MEDIA.WEIXIN, appId);
        sAppIds.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
    }

    public static void setQQZone(String appId, String appKey) {
        sAppIds.put(SHARE_MEDIA.QQ, appId);
        sAppIds.put(SHARE_MEDIA.QZONE, appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        sAppIds.put(SHARE_MEDIA.SINA, appKey);
    }

    static boolean isConfigured(SHARE_MEDIA media) {
        String id = sAppIds.get(media);
        return id != null && !id.isEmpty();
    }
}
