/*
 * Holds the debt-transfer list, one TransferBean per listing.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.TransferBean;

import java.util.List;

/**
 * 债权转让
 */

public class Transfer extends Result {

    public List<TransferBean> transferList;

}
