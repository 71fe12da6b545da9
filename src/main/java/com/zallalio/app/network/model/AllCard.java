/*
 * Result subtype pairing the selectable bank list with the member's own bound cards.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.CardBean;
import com.zallalio.app.network.model.bean.MyCardBean;

import java.util.List;

public class AllCard extends Result {
    public List<CardBean> bankList;
    public List<MyCardBean> memberBankList;
}
