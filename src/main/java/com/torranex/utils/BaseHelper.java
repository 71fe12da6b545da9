package com.torranex.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Turns a PayOrder into the text that is signed and the JSON that is handed to the payer, and
 * reads the payer's JSON answer.
 */
public class BaseHelper {

    /**
     * "key=value" pairs of the order's set parameters except sign, sorted by key and joined with
     * "&".
     */
    public static String sortParam(PayOrder order) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : order.toParams().entrySet()) {
            if (entry.getKey().equals("sign")) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return content.toString();
    }

    public static String toJSONString(PayOrder order) {
        return new JSONObject(order.toParams()).toString();
    }

    /**
     * Text that is not a JSON object gives an empty object, so optString then reads "".
     */
    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
