/*
 * Models the order-history reply. Data holds one page of OrderItems and the total, and each
 * OrderItem splits its money into a nomal part and a voucher part, each a PayPart with an amount
 * string and a payid.
 */
package com.pelmevo.gamesdk.bean;

import java.util.ArrayList;

/**
 * Reply of /payment/myOrder: one page of the user's orders and their total count.
 */
public class PayRecord {
    public int code;
    public String msg;
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        ArrayList<OrderItem> order;
        /**
         * Counts all of the user's orders rather than only this page, so it can be larger than the
         * order list.
         */
        int total;

        public ArrayList<OrderItem> getOrder() {
            return order;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * One order; money is in fen, and the order was paid by the normal part, the voucher part or both.
     */
    public static class OrderItem {
        String orderid;
        String ctime;
        /**
         * An int in fen, so 1000 means 10 yuan, while the PayPart amounts are strings.
         */
        int money;
        /**
         * Either part may hold no value for an order paid only by the other; a field left unset
         * stays null, so check for null before reading it.
         */
        PayPart nomal;
        PayPart voucher;

        public String getOrderid() {
            return orderid;
        }

        public String getCtime() {
            return ctime;
        }

        public int getMoney() {
            return money;
        }

        public PayPart getNomal() {
            return nomal;
        }

        public PayPart getVoucher() {
            return voucher;
        }
    }

    public static class PayPart {
        String amount;
        String payid;

        public String getAmount() {
            return amount;
        }

        public String getPayid() {
            return payid;
        }
    }
}
