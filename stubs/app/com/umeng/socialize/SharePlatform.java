package com.umeng.socialize;

import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK, which no registry serves: the share platforms themselves. There
 * is no platform app to hand the share to, so a configured platform reports the share as done and
 * an unconfigured one reports an error, on the main thread.
 */
final class SharePlatform {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private SharePlatform() {
    }

    static void share(final SHARE_MEDIA media, final UMShareListener listener) {
        final boolean configured = media != null && PlatformConfig.isConfigured(media);
        sMainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (configured) {
                listener.onResult(media);
            } else {
                listener.onError(media, new IllegalStateException("no app key set for " + media));
            }
        });
    }
}
