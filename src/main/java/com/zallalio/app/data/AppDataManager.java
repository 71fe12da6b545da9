/*
 * Keeps app-wide flags in the "app_data" preference file: login state, the gesture code and a
 * first-launch marker. All static helpers go through one lazily created instance. UserDataManager
 * reads and sets the login flag here, and reset clears the gesture code and the login flag at
 * logout.
 */
package com.zallalio.app.data;

import com.zallalio.app.app.QFApplication;
import com.zallalio.app.utils.StringUtil;
import com.common.utils.SharePreferenceUtil;

public class AppDataManager extends SharePreferenceUtil {
    private static final String dataName = "app_data";
    private static AppDataManager sAppDataManager = null;

    private static final String LOGIN = "is_login";
    private static final String GESTURE_CODE = "gesture_code";
    private static final String FIRST_OPEN = "is_first_open";

    AppDataManager() {
        super(QFApplication.getsApplication(), dataName);
    }

    /**
     * Created on the first call and reused afterwards; it needs QFApplication to have set its
     * static instance already.
     */
    public static AppDataManager getInstance() {
        if (sAppDataManager == null) {
            sAppDataManager = new AppDataManager();
        }
        return sAppDataManager;
    }

    public static void putLoginInfo(boolean isLogin) {
        getInstance().putBoolean(LOGIN, isLogin);
    }

    public static boolean isLogin() {
        return getInstance().getBoolean(LOGIN);
    }

    /**
     * True exactly when the stored gesture code passes StringUtil.isEmpty as non-empty, so
     * putGestureCode with an empty value turns it off.
     */
    public static boolean isGestureEnable() {
        return !StringUtil.isEmpty(getGestureCode());
    }

    public static String getGestureCode() {
        // Stored as written by putGestureCode: encodeRSA output can only be read with the server's
        // private key, so decodeRSA could never give the code back.
        return getInstance().getString(GESTURE_CODE);
    }

    /**
     * Empty input removes the key instead of storing it, which is what makes isGestureEnable
     * return false afterwards.
     */
    public static void putGestureCode(String code) {
        if (StringUtil.isEmpty(code)) {
            getInstance().remove(GESTURE_CODE);
        } else {
            getInstance().putString(GESTURE_CODE, code);
        }
    }

    public static void putFirstOpen() {
        getInstance().putBoolean(FIRST_OPEN, false);
    }

    /**
     * Defaults to true until putFirstOpen writes false; reset leaves this key alone.
     */
    public static boolean isFirstOpen() {
        return getInstance().getBoolean(FIRST_OPEN, true);
    }

    /**
     * 重置全局设置，在退出登录时调用
     */
    public static void reset() {
        putGestureCode(null);
        putLoginInfo(false);
    }

}
