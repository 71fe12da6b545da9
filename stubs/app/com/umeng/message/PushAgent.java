package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK, which no registry serves: registration hands back a device
 * token made up on this device (kept across starts), and aliases are only remembered locally. No
 * push message ever arrives. Answers come on the main thread, as from a real push service.
 */
public class PushAgent {

    /** The answer to {@link #setAlias}. */
    public interface AliasCallback {
        void onMessage(boolean isSuccess, String message);
    }

    private static final String PREFS = "stub_push_agent";
    private static final String KEY_TOKEN = "device_token";
    private static PushAgent sInstance;

    private final SharedPreferences mPrefs;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private PushAgent(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void register(IUmengRegisterCallback callback) {
        String token = mPrefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            mPrefs.edit().putString(KEY_TOKEN, token).apply();
        }
        final String deviceToken = token;
        mMainHandler.post(() -> callback.onSuccess(deviceToken));
    }

    /** An empty alias removes the alias of that type. */
    public void setAlias(String alias, String type, AliasCallback callback) {
        final String message;
        if (alias == null || alias.isEmpty()) {
            mPrefs.edit().remove("alias_" + type).apply();
            message = type + " alias removed";
        } else {
            mPrefs.edit().putString("alias_" + type, alias).apply();
            message = type + " alias set";
        }
        mMainHandler.post(() -> callback.onMessage(true, message));
    }
}
