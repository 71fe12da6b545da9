/*
 * Result subtype carrying the notice list.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.NoticeBean;

import java.util.List;

public class MailBoxNotice extends Result {
    public List<NoticeBean> inboxList;
}
