/*
 * Holds the parsed voucher-list reply: code and msg at the top level, and a Data with the page's
 * VoucherItem list and the total count.
 */
package com.pelmevo.gamesdk.bean;

import java.util.ArrayList;

/**
 * Reply of /voucher/myVoucher: one page of the user's vouchers in one state and their total count.
 */
public class CanuseCommonBean {
    public int code;
    public String msg;
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        ArrayList<VoucherItem> voucher;
        /**
         * The total can exceed the size of the voucher list, because the list holds only one page.
         */
        int total;

        public ArrayList<VoucherItem> getVoucher() {
            return voucher;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class VoucherItem {
        /**
         * money and etime are kept as the strings the server sent, and nothing here parses them.
         */
        String money;
        String name;
        String desc;
        String etime;

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getEtime() {
            return etime;
        }
    }
}
