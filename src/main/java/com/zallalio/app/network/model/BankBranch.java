/*
 * Result subtype carrying a list of bank branch entries.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.BranchBean;

import java.util.List;

public class BankBranch extends Result {
    public List<BranchBean> list;
}
