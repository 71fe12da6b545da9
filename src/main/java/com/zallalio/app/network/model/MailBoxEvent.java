/*
 * Result subtype carrying inbox events as BannerBean entries, with a debugging toString.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.BannerBean;

import java.util.List;

public class MailBoxEvent extends Result {

    public List<BannerBean> inboxList;

    /**
     * Prints the list through its own toString.
     */
    @Override
    public String toString() {
        return "MailBoxEvent{" +
                "inboxList=" + inboxList +
                '}';
    }
}
