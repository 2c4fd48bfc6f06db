/*
 * Reply detail shared by requestPayment, confirmPayment, authorize, bindCard and payWithCards.
 * Each reply fills only some of these fields, and the rest stay null or 0. HyPayManager keeps the
 * latest one for the session, and the saving-card screen reads its orderId for the SMS and confirm
 * requests. An unset status is 0, so a reply that carries no status reads as processing.
 */
package com.calnolor.hyshortpay.entity;

/**
 * A payment's state as the provider reports it: status 1 paid, 0 processing, -1 failed, -2 not finished.
 */
public class PaymentReturnInfo {
    private int status;
    private String shortPayCode;
    private String authUid;
    /**
     * orderId is the value the saving-card screen sends with sendPaySms and confirmPayment.
     */
    private String orderId;
    private String orderNo;
    private String uid;
    private int merchantId;
    private String tokenId;
    private String payAmount;
    /**
     * HyPayManager copies totalAmount only when it is non-null, and otherwise keeps an earlier
     * total.
     */
    private String totalAmount;
    private int payType;
    /**
     * These four fields have getters only, so they stay null on objects built through this class's
     * setters.
     */
    private String cardNumber;
    private String holderName;
    private String expiry;
    private String idNumber;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShortPayCode() {
        return shortPayCode;
    }

    public void setShortPayCode(String shortPayCode) {
        this.shortPayCode = shortPayCode;
    }

    public String getAuthUid() {
        return authUid;
    }

    public void setAuthUid(String authUid) {
        this.authUid = authUid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
