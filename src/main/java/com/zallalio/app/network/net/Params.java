/*
 * Builds request parameters for the Retrofit calls as a HashMap, storing null values put through
 * put as empty strings. Helpers encode sensitive fields with CodeUtil or add the client's channel
 * and version.
 */
package com.zallalio.app.network.net;

import com.common.utils.code.CodeUtil;

import java.util.HashMap;

public class Params extends HashMap<String, Object> {

    public Params() {
    }

    public Params(String url) {
        putURL(url);
    }

    @Override
    public Object put(String key, Object value) {
        return super.put(key, value == null ? "" : value);
    }

    public void putCusNumber(String cusNumber) {
        put("cusNumber", cusNumber);
    }

    public void putMobile(String mobile) {
        put("mobile", CodeUtil.encodeRSA(mobile));
    }

    public void putPassword(String password) {
        // Applies encodeMD5 first, then encodeRSA to that result, and stores it under the key
        // passWord.
        put("passWord", CodeUtil.encodeRSA(CodeUtil.encodeMD5(password)));
    }

    public void putURL(String url) {
        put("url", CodeUtil.encodeRSA(url));
    }

    public void putChannel() {
        put("channel", Constants.CHANNEL);
    }

    public void putAppVersion() {
        put("versionNo", Constants.APP_VERSION);
    }

    public void putVersion(String versionNo) {put("ver", versionNo);}
}
