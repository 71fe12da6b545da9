/*
 * Result subtype for a borrower-information tab, holding one creditor object whose text fields
 * feed display getters. Each getter turns a null or empty field into "/" and writes that back into
 * the field before returning it. After the first call the field itself holds "/". name, hjaddr,
 * idcard, phone, files and shouruYear have no getter and are never defaulted.
 */
package com.zallalio.app.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * 产品详情借款人资料
 */
public class BondDetailTabOne extends Result implements Serializable {

    public loanUserVO creditor;

    /**
     * Non-static inner class, so each instance belongs to an enclosing BondDetailTabOne.
     */
    public class loanUserVO implements Serializable {
        public String contents;// 借款用途
        public String name;// 姓名

        /**
         * Backing field for getName.
         */
        public String creditorName;

        public String sex;// 性别
        public String marrige;// 婚姻状况
        public String age;// 年龄
        public String xueli;// 学历
        public String shouru;// 收入
        public String house;// 购房
        public String chechan;// 购车
        public String hangye;// 从事行业
        public String gangwei;// 担任岗位
        public String address;// 所在城市
        public String jobage;// 当前岗位工作年限

        public String hjaddr;//户籍
        public String idcard;//身份证号码
        public String phone;//手机
        public List<String> files;
        public String shouruYear;


        /**
         * Example: contents null or "" becomes "/" both in the field and as the return value,
         * while "tuition" comes back unchanged.
         */
        public String getContents() {
            if (contents == null || contents.equals("")) {
                contents = "/";
            }
            return contents;
        }

        /**
         * Reads creditorName rather than name; the name field is neither returned nor defaulted
         * here.
         */
        public String getName() {
            if (creditorName == null || creditorName.equals("")) {
                creditorName = "/";
            }
            return creditorName;
        }

        public String getSex() {
            if (sex == null || sex.equals("")) {
                sex = "/";
            }
            return sex;
        }

        public String getMarrige() {
            if (marrige == null || marrige.equals("")) {
                marrige = "/";
            }

            return marrige;
        }

        public String getAge() {
            if (age == null || age.equals("")) {
                age = "/";
            }
            return age;
        }

        public String getXueli() {
            if (xueli == null || xueli.equals("")) {
                xueli = "/";
            }
            return xueli;
        }

        public String getShouru() {
            if (shouru == null || shouru.equals("")) {
                shouru = "/";
            }
            return shouru;
        }

        public String getHouse() {
            if ((house == null || house.equals(""))) {
                house = "/";
            }
            return house;
        }

        public String getChechan() {
            if (chechan == null || chechan.equals("")) {
                chechan = "/";
            }
            return chechan;
        }

        public String getHangye() {
            if (hangye == null || hangye.equals("")) {
                hangye = "/";
            }
            return hangye;
        }

        public String getGangwei() {
            if (gangwei == null || gangwei.equals("")) {
                gangwei = "/";
            }
            return gangwei;
        }

        public String getAddress() {
            if (address == null || address.equals("")) {
                address = "/";
            }
            return address;
        }

        public String getJobage() {
            if (jobage == null || jobage.equals("")) {
                jobage = "/";
            }
            return jobage;
        }

    }
}
