package com.fuiou.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fuiou.mobile.bean.MchantMsgBean;

/**
 * Stand-in for the Fuiou pay SDK, which no registry serves. It takes no money and talks to no
 * payment server (so neither the test switch nor the set-up changes anything): every payment is
 * answered as not completed, through {@link FyPayCallBack#onPayBackMessage(String)} on the main
 * thread.
 */
public class FyPay {

    /** The last order handed to {@link #pay}, as the pay service would show it to the user. */
    public static MchantMsgBean lastPayment;

    public static void setDev(boolean dev) {
    }

    public static void init(Context context) {
    }

    public static void pay(Activity activity, MchantMsgBean bean, FyPayCallBack callBack) {
        lastPayment = bean;
        final String message = "支付未完成：订单" + bean.getOrderId() + "未支付";
        new Handler(Looper.getMainLooper()).post(() -> callBack.onPayBackMessage(message));
    }
}
