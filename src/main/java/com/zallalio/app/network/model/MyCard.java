/*
 * Holds the bank-card response: a free count kept as a string, a fee flag, a withdrawable cash
 * amount and the member's list of bound cards.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.MyCardBean;
import com.orhanobut.logger.Logger;

import java.util.List;

public class MyCard extends Result {

    /**
     * freeCount : 3
     * needCashFee : false
     * withdrawCash : 0
     */

    public String freeCount;
    public boolean needCashFee;
    public double withdrawCash;
    public List<MyCardBean> memberBankList;

    /**
     * Parses freeCount as an integer. "3" gives 3. A null or non-numeric value such as "abc" is
     * caught, logged and gives 0.
     */
    public int getFreeCount() {
        int i = 0;
        try {
            i = Integer.valueOf(freeCount);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return i;
    }

}
