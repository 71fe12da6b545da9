/*
 * Result subtype for the my-investments screen. It holds string counters by state, income totals
 * and two MyBond lists. SerializedName binds the JSON keys myBorrowTender and myTransferIn to
 * bonds and bonds2.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.MyBond;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyBonds extends Result {

    /**
     * 我的投资Bean
     */

    public myBorrowCnt myBorrowCnt;

    public TotalTender totalTender;

    @SerializedName("myBorrowTender")
    public List<MyBond> bonds;

    /**
     * Same element type as bonds but filled from the transfer-in key.
     */
    @SerializedName("myTransferIn")
    public List<MyBond> bonds2;

    /**
     * Counts arrive as strings.
     */
    public class myBorrowCnt {
        public String repay;
        public String transferCount;
        public String bid;
        public String finash;
    }

    /**
     * Both totals are amounts in yuan, kept as strings.
     */
    public class TotalTender {
        public String waitIncome;      //	总待收总计 (元)
        public String recoverIncome;   //    已收总计 (元)
    }
}
