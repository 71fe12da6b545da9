/*
 * Result subtype carrying the list of bank cards that can be bound.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.CardBean;

import java.util.List;

public class Card extends Result {

    /**
     * 可绑定银行卡列表
     */
    public List<CardBean> bankList;

}
