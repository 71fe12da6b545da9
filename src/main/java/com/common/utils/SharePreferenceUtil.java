package com.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <h2>SharedPreferences封装</h2>
 * Base of the app's data managers: each subclass owns one private preferences file, named in the
 * constructor. Missing keys read as "", false or 0.
 */
public class SharePreferenceUtil {

    private final SharedPreferences mSharedPreferences;

    public SharePreferenceUtil(Context context, String fileName) {
        mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    protected String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    /**
     * A null value removes the key, so it reads back as "".
     */
    protected void putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    protected boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    protected boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    protected void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    protected int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    protected void putInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    protected void remove(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

    /**
     * 清空整个文件
     */
    protected void clear() {
        mSharedPreferences.edit().clear().apply();
    }
}
