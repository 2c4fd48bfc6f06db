/*
 * Reply detail of sendBindSms. directPayPage reads 0 when unset, which under the rule above means
 * the code must be typed.
 */
package com.calnolor.hyshortpay.entity;

/**
 * Reply to an SMS code request: the auth uid for the bind, and 0 when the user must type the code.
 */
public class SmsSendResult {
    private String authUid;
    private int directPayPage;

    public String getAuthUid() {
        return authUid;
    }

    public void setAuthUid(String authUid) {
        this.authUid = authUid;
    }

    public int getDirectPayPage() {
        return directPayPage;
    }

    public void setDirectPayPage(int directPayPage) {
        this.directPayPage = directPayPage;
    }
}
