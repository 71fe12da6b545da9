/*
 * Holds the account summary. Investment count, amounts, interest figures and ticket count are
 * strings; msgCount is the only int and defaults to 0.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {

    /**
     * myInvestCnt : 2
     * availableAmount : 1091305
     * totalAmount : 8370000
     * dInterest : 3000
     * msgCount : 3
     * ticketCnt : 0
     * yInterest : 2
     */

    public String myInvestCnt;
    public String cusNumber;
    public String availableAmount;
    public String totalAmount;
    public String dInterest;
    public int msgCount;
    public String ticketCnt;
    public String yInterest;

}
