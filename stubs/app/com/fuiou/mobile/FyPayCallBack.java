package com.fuiou.mobile;

import android.os.Bundle;

/**
 * Stand-in for the Fuiou pay SDK, which no registry serves: the answers to
 * {@link FyPay#pay}.
 */
public interface FyPayCallBack {

    void onPayComplete(String paramString1, String paramString2, Bundle paramBundle);

    void onPayBackMessage(String paramString);
}
