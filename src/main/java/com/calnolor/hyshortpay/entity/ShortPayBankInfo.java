/*
 * One bound card as listed by queryBoundCards. HyPayManager counts the cards with cardType 0, and
 * the bank screen copies bankCode from the tapped entry into the session.
 */
package com.calnolor.hyshortpay.entity;

/**
 * A card bound for quick pay: card type 0 saving, 1 credit; bank codes are positive for saving and negative for credit cards.
 */
public class ShortPayBankInfo {
    /**
     * Only 0 counts toward HyPayManager.getSavingCardCount. Any other value, not just 1, is left
     * out of that count.
     */
    private int cardType;
    private String cardsInfo;
    private int bankCode;
    private String authCode;
    private String cardNum;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardsInfo() {
        return cardsInfo;
    }

    public void setCardsInfo(String cardsInfo) {
        this.cardsInfo = cardsInfo;
    }

    public int getBankCode() {
        return bankCode;
    }

    public void setBankCode(int bankCode) {
        this.bankCode = bankCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
