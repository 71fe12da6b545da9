/*
 * Result subtype with available rate-raise coupons, available red bags and the user's own coupons.
 * The SerializedName values equal the field names, so they rename nothing. myCouponList shares
 * couponList's element type.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.CouponRaiseRateBean;
import com.zallalio.app.network.model.bean.CouponRedBagBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Coupon extends Result {

    /**
     * 可用加息券列表
     */
    @SerializedName("couponList")
    public List<CouponRaiseRateBean> couponList;

    /**
     * 可用红包列表
     */
    @SerializedName("redbagList")
    public List<CouponRedBagBean> redbagList;

    /**
     * 我的优惠券列表
     */
    public List<CouponRaiseRateBean> myCouponList;
}
