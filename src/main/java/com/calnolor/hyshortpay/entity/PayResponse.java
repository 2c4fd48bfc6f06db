/*
 * Reply detail of queryPayResult. An unset status reads 0.
 */
package com.calnolor.hyshortpay.entity;

/**
 * Reply to a payment status query.
 */
public class PayResponse {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
