/*
 * Holds a user message. Gson fills messsageID from the JSON key id, and isRead is a string flag,
 * not a boolean.
 */
package com.zallalio.app.network.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息bean
 */
public class MessageBean implements Serializable {
    /**
     * 消息id
     */
    @SerializedName("id")
    public String messsageID;
    /**
     * 消息标题
     */
    public String title;
    /**
     * 消息内容
     */
    public String content;
    /**
     * 是否已读 0未读 1已读
     */
    public String isRead;
    /**
     * 时间
     */
    public String createDate;


    /**
     * Debug text. isRead is printed without quotes even though it is a string.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "messsageID='" + messsageID + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", isRead=" + isRead +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
