/*
 * Result subtype carrying the pending-collection tracking records.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.FrozenRecord;

import java.util.List;

public class FrozenList extends Result {

    /**
     * 待收跟踪列表
     */
    public List<FrozenRecord> frozenList;

    /**
     * Prints the list through its own toString.
     */
    @Override
    public String toString() {
        return "FrozenList{" +
                "frozenList=" + frozenList +
                '}';
    }
}
