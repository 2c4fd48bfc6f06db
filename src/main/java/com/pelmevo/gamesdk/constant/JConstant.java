/*
 * A mutable global debug flag and the key names for token, user id, order id and code values.
 */
package com.pelmevo.gamesdk.constant;

public class JConstant {
    public static boolean DEBUG=false;
    /**
     * TOKEN Key
     */
    public static String TOKENKEY ="token";
    /**
     * USER Key
     */
    public static String USERKEY="user_uid";
    /**
     * ORDERID
     */
    public static String ORDERID="orderid";
    /**
     * code
     */
    public static String CODE="code";
}
