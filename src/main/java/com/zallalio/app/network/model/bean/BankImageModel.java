/*
 * Pairs a bank's abbreviation and name with two int values for its icon and background.
 */
package com.zallalio.app.network.model.bean;

import java.io.Serializable;

public class BankImageModel implements Serializable {

    public String bankAbbr;
    public String bankName;
    public int bankIcon;
    public int bankBg;


    public BankImageModel(String bankAbbr, String bankName, int bankIcon, int bankBg) {
        this.bankAbbr = bankAbbr;
        this.bankName = bankName;
        this.bankIcon = bankIcon;
        this.bankBg = bankBg;

    }

    /**
     * Leaves bankAbbr and bankName null and sets only the icon and background.
     */
    public BankImageModel(int bankIcon, int bankBg) {
        this.bankIcon = bankIcon;
        this.bankBg = bankBg;
    }
}
