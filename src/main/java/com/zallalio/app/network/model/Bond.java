/*
 * Result subtype carrying the bond list for the bond home screen.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.BondBean;

import java.util.List;

public class Bond extends Result {
    /**
     * 债权首页Bean
     */
    public List<BondBean> borrowList;
}
