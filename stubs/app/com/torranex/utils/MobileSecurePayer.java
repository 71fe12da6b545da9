package com.torranex.utils;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the LianLian pay SDK's payer, which no registry serves. It takes no money: every
 * payment is answered as not paid, as the JSON result LLPayUtil reads ("ret_code", "ret_msg"),
 * sent to the given handler with the given what.
 */
public class MobileSecurePayer {

    /** The JSON content of the last payment asked for, as the payer would show it to the user. */
    public static String lastContent;

    public void payAuth(String content, Handler handler, int what, Activity activity, boolean isTest) {
        lastContent = content;
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", "UNPAID");
            result.put("ret_msg", "支付未完成");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.obtainMessage(what, result.toString()).sendToTarget();
    }
}
