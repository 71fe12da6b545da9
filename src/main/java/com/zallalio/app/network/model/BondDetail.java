/*
 * Result subtype carrying one BondBean and also marked Serializable.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.BondBean;

import java.io.Serializable;

public class BondDetail extends Result implements Serializable {
    /**
     * 对应的债权详情的Bean
     */
    public BondBean borrow;
}
