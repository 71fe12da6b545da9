/*
 * Result subtype carrying the single account object for the my-account screen.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.AccountBean;

public class Account extends Result {
    /**
     * 我的账户部分的Bean
     */
    public AccountBean account;
}
