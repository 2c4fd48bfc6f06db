/*
 * Models the pay reply as nested classes: SignUrl holds code, msg and Data; Data wraps a single
 * Pay; and Pay describes how the chosen channel is paid.
 */
package com.pelmevo.gamesdk.bean;

/**
 * Reply of /payment/pay: how to pay through the chosen channel. payurl is encrypted with the
 * user's secret.
 */
public class SignUrl {
    public int code;
    public String msg;
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        Pay pay;

        public Pay getPay() {
            return pay;
        }
    }

    public static class Pay {
        String payid;
        /**
         * iswap and isminiprogram are int flags that the getters return unchanged, with no
         * interpretation here.
         */
        int iswap;
        int isminiprogram;
        /**
         * Returned exactly as sent, so it must be decrypted before use.
         */
        String payurl;
        String callbackurl;
        /**
         * appid, userName, path and miniprogramType carry the mini-program target and match the
         * fields of the same names in Order.Wx.
         */
        String appid;
        String userName;
        String path;
        int miniprogramType;

        public String getPayid() {
            return payid;
        }

        public int getIswap() {
            return iswap;
        }

        public int getIsminiprogram() {
            return isminiprogram;
        }

        public String getPayurl() {
            return payurl;
        }

        public String getCallbackurl() {
            return callbackurl;
        }

        public String getAppid() {
            return appid;
        }

        public String getUserName() {
            return userName;
        }

        public String getPath() {
            return path;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }
    }
}
