/*
 * Result subtype listing matched creditors, each with name, invested amount and title.
 */
package com.zallalio.app.network.model;

import java.util.List;

public class Match extends Result {
    public List<matchList> matchList;


    /**
     * Static nested class sharing its name with the field above.
     */
    public static class matchList {
        public String creditorsName; //债权人姓名
        public String amountMate; //债权投资金额
        public String creditorTitle;//债权标题
    }
}
