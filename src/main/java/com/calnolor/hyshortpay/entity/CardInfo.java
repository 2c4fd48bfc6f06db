/*
 * Plain holder for one prepaid card kind's input rules, returned as the detail of queryCardInfo.
 * Setters store values exactly as given and nothing checks them. Code that relies on minLength not
 * exceeding maxLength, or on lengths being non-negative, must check this where it reads the
 * values. Fields that are never set keep the Java defaults of false, 0 or null.
 */
package com.calnolor.hyshortpay.entity;

/**
 * The input rules of a prepaid card type.
 */
public class CardInfo {
    /**
     * Both flags read false until set.
     */
    private boolean checkCardNumber;
    private boolean checkPassword;
    /**
     * The two length bounds are stored independently. An unset pair reads 0 and 0.
     */
    private int minLength;
    private int maxLength;
    private int passwordMaxLength;
    private int cardNumberInputType;
    private int passwordInputType;
    /**
     * No setter exists in this class for either regex, so an object built only through the setters
     * leaves both null.
     */
    private String cardNumberRegex;
    private String passwordRegex;
    /**
     * Stored as a plain string, and nothing here parses it.
     */
    private String amountOptionsSource;
    private int numberInputType;
    private int cardNoLength;
    private int tailLength;
    private int passwordLength;

    public boolean isCheckCardNumber() {
        return checkCardNumber;
    }

    public void setCheckCardNumber(boolean checkCardNumber) {
        this.checkCardNumber = checkCardNumber;
    }

    public boolean isCheckPassword() {
        return checkPassword;
    }

    public void setCheckPassword(boolean checkPassword) {
        this.checkPassword = checkPassword;
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getPasswordMaxLength() {
        return passwordMaxLength;
    }

    public void setPasswordMaxLength(int passwordMaxLength) {
        this.passwordMaxLength = passwordMaxLength;
    }

    public int getCardNumberInputType() {
        return cardNumberInputType;
    }

    public void setCardNumberInputType(int cardNumberInputType) {
        this.cardNumberInputType = cardNumberInputType;
    }

    public int getPasswordInputType() {
        return passwordInputType;
    }

    public void setPasswordInputType(int passwordInputType) {
        this.passwordInputType = passwordInputType;
    }

    public String getCardNumberRegex() {
        return cardNumberRegex;
    }

    public String getPasswordRegex() {
        return passwordRegex;
    }

    public String getAmountOptionsSource() {
        return amountOptionsSource;
    }

    public void setAmountOptionsSource(String amountOptionsSource) {
        this.amountOptionsSource = amountOptionsSource;
    }

    public int getNumberInputType() {
        return numberInputType;
    }

    public void setNumberInputType(int numberInputType) {
        this.numberInputType = numberInputType;
    }

    public int getCardNoLength() {
        return cardNoLength;
    }

    public void setCardNoLength(int cardNoLength) {
        this.cardNoLength = cardNoLength;
    }

    public int getTailLength() {
        return tailLength;
    }

    public void setTailLength(int tailLength) {
        this.tailLength = tailLength;
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
    }
}
