/*
 * Holds the account ledger, one TradeBean per entry. In the sample, each entry has a title and an
 * amount preformatted with thousands separators, which may be negative as in "-2,000.00". It also
 * has a type code paired with a direction label: 1 with 出 (out), 2 with 入 (in). The investment
 * number is "0" on the registration entries, and the timestamp string ends in ".0".
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.TradeBean;

import java.util.List;

public class Trade extends Result {

    /**
     * accountLogList : [{"log_title":"注册提成","log_coupon_amount":"200.00","log_type":"2","log_type_str":"入","invest_num":"0","log_create_date":"2017-03-27 19:54:08.0"},{"log_title":"注册提成","log_coupon_amount":"200.00","log_type":"2","log_type_str":"入","invest_num":"0","log_create_date":"2017-03-27 19:54:08.0"},{"log_title":"赚钱之子4","log_coupon_amount":"4.18","log_type":"2","log_type_str":"入","invest_num":"44792170324547622","log_create_date":"2017-03-24 21:10:30.0"},{"log_title":"赚钱之子4","log_coupon_amount":"2.09","log_type":"2","log_type_str":"入","invest_num":"44792170324547622","log_create_date":"2017-03-24 21:10:29.0"},{"log_title":"尽快产品购买","log_coupon_amount":"1,999.00","log_type":"1","log_type_str":"出","invest_num":"44792170324547622","log_create_date":"2017-03-24 21:10:29.0"},{"log_title":"回收投资","log_coupon_amount":"-2,000.00","log_type":"1","log_type_str":"出","invest_num":"44792170324547622","log_create_date":"2017-03-24 20:56:42.0"},{"log_title":"尽快产品购买","log_coupon_amount":"2,000.00","log_type":"1","log_type_str":"出","invest_num":"44792170324547622","log_create_date":"2017-03-24 20:56:42.0"},{"log_title":"赚钱之子4","log_coupon_amount":"4.18","log_type":"2","log_type_str":"入","invest_num":"09562170205391415","log_create_date":"2017-03-24 17:10:17.0"},{"log_title":"赚钱之子4","log_coupon_amount":"2.09","log_type":"2","log_type_str":"入","invest_num":"09562170205391415","log_create_date":"2017-03-24 17:10:16.0"},{"log_title":"尽快产品购买","log_coupon_amount":"1,999.00","log_type":"1","log_type_str":"出","invest_num":"09562170205391415","log_create_date":"2017-03-24 17:10:16.0"}]
     */

    public List<TradeBean> accountLogList;

}
