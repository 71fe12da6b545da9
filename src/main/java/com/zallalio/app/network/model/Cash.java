/*
 * Result subtype carrying one withdrawal record.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.CashBean;

public class Cash extends Result {
    public CashBean accountWithdrawal;
}
