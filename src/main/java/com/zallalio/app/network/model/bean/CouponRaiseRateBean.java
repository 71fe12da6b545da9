package com.zallalio.app.network.model.bean;

/**
 * 加息券
 *
 * 当作普通红包处理就好了
 *
 *
 * 可用加息券列表
 * id	加息券id
 * scope	加息券使用范围
 * startDate	加息券有效期(期起)
 * useStatus	是否使用    0未使用 1使用中
 * endDate	加入券有效期(期末)
 * type	加息券类型
 * percent	加息百分比
 * myStatus	红包   1未使用 2已使用 3已过期
 * useLimit	加息券使用限制语
 * typeName	名称   全平台加息券, 分享加息券, 活动加息券
 * icId	加息券id
 * status	加息券来源渠道类型
 */

public class CouponRaiseRateBean extends CouponBaseBean {
    /**
     * percent is a string, and icId is kept separately from the inherited id.
     */
    public String icId;
    public String percent;

    @Override
    public CouponType getCouponType() {
        return CouponType.RAISE_INTEREST_RATE;
    }
}
