/*
 * Result subtype for one investment's detail: the MyBond-based record, its contract map and the
 * repayment schedule. SerializedName binds the JSON keys myBorrowDetail and borrowRecoverList to
 * bondDetail and recoverList. MyBondDetail_ adds a getter that turns the numeric repayment style
 * into a Chinese label.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.Contract;
import com.zallalio.app.network.model.bean.MyBond;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyBondDetail extends Result {

    /**
     * 我的投资详情Bean
     */
    @SerializedName("myBorrowDetail")
    public MyBondDetail_ bondDetail;

    public Contract contractMap;

    @SerializedName("borrowRecoverList")
    public List<BorrowRecover> recoverList;

    public static class BorrowRecover {

        /**
         * 归还时间
         */
        public String recoverTime;
        /**
         * 已收利息
         */
        public String recoverInterest;
        /**
         * 已收本金
         */
        public String recoverCapital;

        /**
         * Integer status of one repayment entry, beside its date, interest and principal strings.
         */
        public int status;
    }





    public class MyBondDetail_ extends MyBond {


        /**
         * Maps borrowStyle 1, 2 and 3 to equal instalments, principal and interest at maturity,
         * and monthly interest. Any other value, such as 0, returns "".
         */
        public String getBorrowStyle() {
            String borrowStyleStr = "";
            switch (borrowStyle) {
                case 1:
                    borrowStyleStr = "等额本息";
                    break;
                case 2:
                    borrowStyleStr = "到期本息";
                    break;
                case 3:
                    borrowStyleStr = "按月付息";
                    break;
            }

            return borrowStyleStr;
        }
    }

    private static final long serialVersionUID = -5415819646815798481L;

}
