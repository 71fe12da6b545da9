package com.zallalio.app.network.model.bean;

import java.io.Serializable;

/**
 * 红包
 * <p>
 * couponList":[
 * 示例{
 * type": "2",  => 1平台券  2分享券  5优惠券 6公益券
 * id": "4",      => 优惠券ID
 * typeName": "分享券",
 * status": "4",
 * myStatus": "2",  ->   是这个优惠券的目标用户 t.m.m.status 0未发放 1可使用 2已使用 3过期
 * scope": "0",
 * useStatus": "0",
 * useLimit": "20,20",   => 红包和加息券这个参数的含义不同
 * startDate": "2017-09-10",  => 红包有效期(期起)
 * endDate": "2017-09-17", => 红包有效期(期末)
 * redbagImg": "",  }]
 *
 * <p>
 * redbagList	可用红包列表
 * id	红包id
 * scope	红包使用范围
 * useStatus	是否使用    0未使用 1使用中
 * myStatus	红包状态    1未使用 2已使用 3已过期 7正在使用
 * useLimit	红包使用限制语
 * type	1:注册红包,   2:分享红包 3: 新手投资红包   4:生日红包 5:实名返现红包 6:每月固定返现红包
 * 7:投资红包(一次性)  8:投资红包(分期, 每一期挨个去发, 可以保证每回款后, 用户都能看到) 9:返现红包
 * typeName	名称
 * money	金额
 * status	红包来源渠道类型: 根据渠道获取不同红包图
 * endDate	红包有效期
 * redbagImg	红包所在图
 * <p>
 * mycanUseCount  可使用红包小计
 * myredbagList	我的红包, 即不可用的红包列表
 * myredbagCount  不可使用红包小计
 * ---------------------------月份固定返现红包额外字段
 * planMonListId int 预定返现红包id
 * useLimit  String (使用限制  month:"2019年04月" planMon:"2019-04-06")
 * planMon String "返现时间
 * month    String "返现时间
 *
 */
public abstract class CouponBaseBean implements Serializable {
    public boolean isChose = false;
    public String id;//可以用于比较2个红包是不是同一个, 如果一个id能在redbagList和myredbagList里看见,那么代表这个id的红包已经正在被使用了
    public String type;
    public String typeName;
    public String useStatus;
    public String scope;
    /**
     * mystatus is an int, unlike the string status and useStatus fields.
     */
    public int mystatus;
    public String useLimit;
    public String startDate;
    public String endDate;
    public String status;
    public String useDate;

    public enum CouponType {
        RED_BAG,//红包
        RAISE_INTEREST_RATE//加息券
    }

    /**
     * Each subclass returns a fixed type. Check it before calling either cast helper.
     */
    public abstract CouponType getCouponType();

    /**
     * Plain downcast: it throws ClassCastException when this instance is a CouponRaiseRateBean.
     */
    public CouponRedBagBean toRedBagBean() {
        return (CouponRedBagBean) this;
    }

    /**
     * Plain downcast: it throws ClassCastException when this instance is a CouponRedBagBean.
     */
    public CouponRaiseRateBean toRaiseRateBean() {
        return (CouponRaiseRateBean) this;
    }
}
