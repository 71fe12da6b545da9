package com.zallalio.app.network.model;

/**
 * Desc:用来封装登录接口返回的额外信息，如记录查询是否登录被挤掉的信息
 */

public class LoginInfo extends Result {

    /**
     * 记录查询是否因为登录设备被挤占下线的标识
     * true 用户已经被挤下线
     * false 用户没有被挤下线
     */
    public boolean relogin;
    /**
     * A String here, unlike the int in Home.
     */
    public String unreadMsgCount;//未读消息数

}
