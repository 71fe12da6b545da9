/*
 * Result subtype with the unread message count as a string and the message list.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.MessageBean;

import java.util.List;

public class MailBoxMessage extends Result {
    public String unreadMsgCount;// 未读消息数量
    public List<MessageBean> inboxList;
}
