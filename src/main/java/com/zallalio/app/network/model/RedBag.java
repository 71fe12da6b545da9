/*
 * Holds the coupon screen's data: usable cash coupons, the user's other cash coupons, and usable
 * rate-raise coupons. Both red-bag lists use CouponRedBagBean and couponList uses
 * CouponRaiseRateBean. Code handling a mixed CouponBaseBean list can therefore tell the kinds
 * apart through getCouponType before casting with toRedBagBean or toRaiseRateBean.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.CouponRaiseRateBean;
import com.zallalio.app.network.model.bean.CouponRedBagBean;

import java.util.List;

public class RedBag extends Result {
    /**
     * redbagList : [{"money":"1","createDate":"2016-07-13 17:01:12.0","type":"1","typeName":"注册红包","redbagId":"1","useLimit":"无限制使用条件","id":"29612","endDate":"","status":"2","scope":"2","mystatus":"0","useStatus":"0"}]
     * myRedbagList : []
     * couponList : []
     * {"canUseCount":"0","mycouponCount":"0","couponCount":"1","myredbagCount":"0","redbagCount":"1","mycanUseCount":"0"}
     */
    //可用红包列表
    public List<CouponRedBagBean> redbagList;
    //我的红包列表,即不可用红包列表
    public List<CouponRedBagBean> myRedbagList;
    //可用加息券列表
    public List<CouponRaiseRateBean> couponList;
}
