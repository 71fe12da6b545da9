/*
 * Holds recommended items: loan products as BondBean entries and investment products as InvestBean
 * entries.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.BondBean;
import com.zallalio.app.network.model.bean.InvestBean;

import java.util.List;

public class RecommendProduct extends Result {
    public List<BondBean> borrowList;
    public List<InvestBean> investList;
}
