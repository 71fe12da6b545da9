/*
 * Holds an announcement: id, title, content, url and creation-time strings. The sample time looks
 * like "2016-10-26 18:16:51.0".
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {

    /**
     * id : 9
     * title : 测试2
     * content : 测试
     * createDate : 2016-10-26 18:16:51.0
     */

    public String id;
    public String title;
    public String content;
    public String url;
    public String createDate;

    /**
     * Debug text quoting all five fields.
     */
    @Override
    public String toString() {
        return "NoticeBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
