/*
 * Models the user-centre reply as Serializable classes. Data holds the mobile, the isadult flag,
 * name and cardid, a Service list of name and content pairs, and three voucher counts. Every
 * nested class must stay Serializable, or serializing a PersonCentre fails.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /user/userCenter: the user's phone, real-name state, service contacts and voucher counts.
 */
public class PersonCentre implements Serializable {
    public int code;
    public String msg;
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        String mobile;
        /**
         * isadult, name and cardid are the only Data fields with setters, so the held copy can be
         * changed in place after parsing without fetching the reply again.
         */
        int isadult;
        String name;
        String cardid;
        List<Service> service;
        /**
         * The three voucher counts are strings. A caller that needs numbers must parse them, and a
         * count left unset stays null.
         */
        String voucher_unused;
        String voucher_used;
        String voucher_expire;

        public String getMobile() {
            return mobile;
        }

        public int getIsadult() {
            return isadult;
        }

        public void setIsadult(int isadult) {
            this.isadult = isadult;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public List<Service> getService() {
            return service;
        }

        public String getVoucher_unused() {
            return voucher_unused;
        }

        public String getVoucher_used() {
            return voucher_used;
        }

        public String getVoucher_expire() {
            return voucher_expire;
        }
    }

    public static class Service implements Serializable {
        String name;
        String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
