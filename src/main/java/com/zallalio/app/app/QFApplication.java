/*
 * Sets up the process once at startup. onCreate silences Logger, publishes this instance through a
 * static getter, initialises Umeng, registers for push and then sets the share platform keys.
 */
package com.zallalio.app.app;

import android.app.Application;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

public class QFApplication extends Application {

    private static QFApplication sApplication;

    public static QFApplication getsApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // LogLevel.NONE suppresses every later Logger call, including the token and failure logs
        // below.
        Logger.init().logLevel(LogLevel.NONE);
        // Assigned before any preference helper can be built: AppDataManager and UserDataManager
        // pass getsApplication() to their constructors, so creating them before this line runs
        // gives them a null context.
        sApplication = this;

        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Registration completes asynchronously; the device token is only available inside
        // onSuccess.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Logger.v(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.e(s, s1);
            }
        });

        setShareAppKey();

    }

    private void setShareAppKey() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
    }

}
