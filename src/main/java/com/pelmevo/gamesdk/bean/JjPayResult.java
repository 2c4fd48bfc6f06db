/*
 * Pairs an order id with an int result code. Both are plain properties: orderid is null and
 * resultCode is 0 until they are set.
 */
package com.pelmevo.gamesdk.bean;

public class JjPayResult {
    private String orderid;
    private int resultCode;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
