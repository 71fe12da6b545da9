/*
 * Holds the sixteen named parameters of one payment request as strings and turns them into a
 * sorted map. Each field has only a setter, so callers assign values one by one and read them back
 * solely through toParams, which builds a new TreeMap on every call. Setters store values as given
 * and do no checking; a later call overwrites an earlier one. sign and sign_type go into the map
 * like any other field once set, so the map's contents depend on which setters ran before
 * toParams.
 */
package com.torranex.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * One payment request as LLPayUtil fills it. Field names are the request's parameter names.
 */
public class PayOrder {
    private String oid_partner;
    private String busi_partner;
    private String no_order;
    private String valid_order;
    private String money_order;
    private String dt_order;
    private String name_goods;
    private String notify_url;
    private String user_id;
    private String id_no;
    private String acct_name;
    private String risk_item;
    private String card_no;
    private String no_agree;
    private String sign_type;
    private String sign;

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public void setBusi_partner(String busi_partner) {
        this.busi_partner = busi_partner;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public void setValid_order(String valid_order) {
        this.valid_order = valid_order;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public void setName_goods(String name_goods) {
        this.name_goods = name_goods;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }

    public void setRisk_item(String risk_item) {
        this.risk_item = risk_item;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setNo_agree(String no_agree) {
        this.no_agree = no_agree;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * The parameters that are set (null and "" are left out), sorted by name.
     */
    Map<String, String> toParams() {
        // A TreeMap orders keys by String natural order, so the map iterates alphabetically
        // whatever the order of the put calls below: acct_name comes before busi_partner, and
        // card_no before dt_order.
        Map<String, String> params = new TreeMap<>();
        put(params, "oid_partner", oid_partner);
        put(params, "busi_partner", busi_partner);
        put(params, "no_order", no_order);
        put(params, "valid_order", valid_order);
        put(params, "money_order", money_order);
        put(params, "dt_order", dt_order);
        put(params, "name_goods", name_goods);
        put(params, "notify_url", notify_url);
        put(params, "user_id", user_id);
        put(params, "id_no", id_no);
        put(params, "acct_name", acct_name);
        put(params, "risk_item", risk_item);
        put(params, "card_no", card_no);
        put(params, "no_agree", no_agree);
        put(params, "sign_type", sign_type);
        put(params, "sign", sign);
        return params;
    }

    /**
     * Leaves a key out entirely rather than storing an empty value; a value of one space is still
     * kept, since only null and the exact empty string are tested.
     */
    private static void put(Map<String, String> params, String key, String value) {
        if (value != null && !value.equals("")) {
            params.put(key, value);
        }
    }
}
