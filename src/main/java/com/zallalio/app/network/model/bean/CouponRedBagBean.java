/*
 * Cash-coupon subtype of CouponBaseBean that adds a red-bag id and an int money amount.
 * getCouponType reports RED_BAG, which makes toRedBagBean's cast valid for it.
 */
package com.zallalio.app.network.model.bean;

public class CouponRedBagBean extends CouponBaseBean {

    /**
     * 红包id
     */
    public String redbagId;
    /**
     * 实际金额
     */
    public int money;
    @Override
    public CouponType getCouponType() {
        return CouponType.RED_BAG;
    }
}
