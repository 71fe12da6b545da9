/*
 * Result subtype carrying one list of AreaBean entries.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.AreaBean;

import java.util.List;

public class Area extends Result {
    public List<AreaBean> areaList;
}
