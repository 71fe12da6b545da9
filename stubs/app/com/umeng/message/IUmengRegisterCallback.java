package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK, which no registry serves: the answer to
 * {@link PushAgent#register(IUmengRegisterCallback)}.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
