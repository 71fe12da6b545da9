/*
 * Result subtype for the home screen. It holds the unread count, product and recommended lists,
 * banner images and inbox items. SerializedName maps the JSON keys productList and recommendList
 * onto products and xSProduct.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.BannerBean;
import com.zallalio.app.network.model.bean.BondBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Home extends Result {
    public int unreadMsgCount;

    @SerializedName("productList")
    public List<BondBean> products;

    /**
     * Recommended entries bind to the nested XinShou class, not to BondBean.
     */
    @SerializedName("recommendList")
    public List<XinShou> xSProduct;

    /**
     * 首页轮播图列表
     */
    @SerializedName("qfBanner")
    public List<BannerBean> qfBanner;

    public List<InboxList> inboxList;

    public class InboxList {
        public String id;
        public String title;
        public String content;
        public String url;
        public String createDate;
    }

    public class XinShou {
        public String name;
        public String id;
        public String account;
        public String borrowStyle;//还款方式
        public String borrowStyleName;
        public String period;//借款期限
        public String rate;//借款年利率
        /**
         * Number lets the amount arrive as either an integer or a decimal.
         */
        public Number minInvest;//起投金额
        public Number maxInvest;
    }

}
