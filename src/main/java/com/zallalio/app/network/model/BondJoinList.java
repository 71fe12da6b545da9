/*
 * Result subtype listing joined tenders, each with amount, mobile and join time as strings.
 */
package com.zallalio.app.network.model;

import java.util.List;

public class BondJoinList extends Result {
    /**
     * 对应债权加入列表的Bean
     */
    public List<BondList> borrowTenderList;

    public class BondList {
        public String accountTender;
        public String mobile;
        public String addtime;
    }
}
