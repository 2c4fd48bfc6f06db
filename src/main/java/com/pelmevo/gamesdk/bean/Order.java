/*
 * Models the order-creation reply as a tree. Order holds code, msg and Data; Data holds the order
 * fields, a Paylist of three channels and a Voucher block whose voucherItem list can be marked
 * through setChecked. Every nested class implements Serializable so the whole tree serializes
 * together. A new nested class must do the same, or serializing an Order throws
 * NotSerializableException.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of /payment/create: the order with its pay channels and usable vouchers. Amounts are in fen,
 * voucher money in yuan.
 */
public class Order implements Serializable {
    public int code;
    public String msg;
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        String orderid;
        String cporder;
        /**
         * An int in fen, so 600 stands for 6.00 yuan.
         */
        int amount;
        String item_name;
        int fcm;
        Paylist paylist;
        Voucher voucher;

        public String getOrderid() {
            return orderid;
        }

        public String getCporder() {
            return cporder;
        }

        /**
         * This is the only setter in Data, so cporder is the one order field that callers outside
         * the package can replace after parsing.
         */
        public void setCporder(String cporder) {
            this.cporder = cporder;
        }

        public int getAmount() {
            return amount;
        }

        public String getItem_name() {
            return item_name;
        }

        public int getFcm() {
            return fcm;
        }

        public Paylist getPaylist() {
            return paylist;
        }

        public Voucher getVoucher() {
            return voucher;
        }
    }

    public static class Paylist implements Serializable {
        /**
         * ali and bank are plain Channels. wx is a Wx, which inherits enabled and payid and adds
         * the mini-program fields.
         */
        Channel ali;
        Channel bank;
        Wx wx;

        public Channel getAli() {
            return ali;
        }

        public Channel getBank() {
            return bank;
        }

        public Wx getWx() {
            return wx;
        }
    }

    public static class Channel implements Serializable {
        int enabled;
        String payid;

        public int getEnabled() {
            return enabled;
        }

        public String getPayid() {
            return payid;
        }
    }

    /**
     * The WeChat channel, which may open a mini program instead of a web page.
     */
    public static class Wx extends Channel {
        String appid;
        int isminiprogram;
        int miniprogramType;
        String path;
        String userName;

        public String getAppid() {
            return appid;
        }

        public int getIsminiprogram() {
            return isminiprogram;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public String getPath() {
            return path;
        }

        public String getUserName() {
            return userName;
        }
    }

    public static class Voucher implements Serializable {
        int enabled;
        ArrayList<voucherItem> voucherlist;

        public int getEnabled() {
            return enabled;
        }

        public ArrayList<voucherItem> getVoucherlist() {
            return voucherlist;
        }
    }

    public static class voucherItem implements Serializable {
        /**
         * A double in yuan, unlike the int fen of Data.amount. A money of 6.0 matches 600 fen, so
         * compare the two only after multiplying by 100.
         */
        double money;
        String voucherid;
        String desc;
        /**
         * The only mutable voucherItem field. As a plain field it is serialized with the order, so
         * a marked state travels with it.
         */
        boolean checked;

        public double getMoney() {
            return money;
        }

        public String getVoucherid() {
            return voucherid;
        }

        public String getDesc() {
            return desc;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
