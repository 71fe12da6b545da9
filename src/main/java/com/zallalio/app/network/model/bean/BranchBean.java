/*
 * Holds a bank branch entry, pairing the branch name with its prcptcd code.
 */
package com.zallalio.app.network.model.bean;

public class BranchBean {
    /**
     * prcptcd : 308581176096
     * brabank_name : 中国银行深圳振华路支行
     */

    public String prcptcd;
    public String brabank_name;
    /**
     * Takes the name first and the code second, the reverse of the field order.
     */
    public BranchBean(String brabank_name,String prcptcd) {
        this.brabank_name = brabank_name;
        this.prcptcd = prcptcd;
    }
}
