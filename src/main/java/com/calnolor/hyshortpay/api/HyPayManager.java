/*
 * Holds the state of one quick-pay session in a process-wide singleton that the payment screens
 * read and write. start clears the previous session, stores the order and result listener from the
 * caller, and opens BankCardPaymentActivity. The screens then fill in the bound cards, the chosen
 * bank code, the auth code and uid, and the provider's latest PaymentReturnInfo. Every screen
 * reaches the same object through getInstance, so a value set on one screen is what the next
 * screen reads. reset must run before a new order's values are stored, or the new session starts
 * with the old cards and listener.
 */
package com.calnolor.hyshortpay.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;
import com.calnolor.hyshortpay.listener.HYShortPayCallBack;
import com.calnolor.hyshortpay.ui.activity.BankCardPaymentActivity;

import java.util.List;

/**
 * One short-pay session: the order handed in by start (token id, merchant id, bill number), the
 * user's bound cards, the card chosen, and the payment result reported to the caller's listener.
 */
public class HyPayManager {
    /** Pay type of bank-card quick pay. */
    public static final int SHORT_PAY = 18;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final HyPayManager INSTANCE = new HyPayManager();

    private String tokenId;
    private int merchantId;
    private String orderNo;
    private HYShortPayCallBack payListener;
    private List<ShortPayBankInfo> bankInfoList;
    private String cardsInfo;
    private String inputsInfo;
    private int bankCode;
    private String authCode;
    private String authUid;
    private PaymentReturnInfo paymentReturnInfo;
    private String totalAmount;

    public static HyPayManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts quick pay for the order in params: tid (token id), aid (merchant id) and bn (bill
     * number); the result reaches listener as JSON with status 1 when paid.
     */
    public void start(Activity activity, Bundle params, HYShortPayCallBack listener) {
        // Clearing first keeps a previous session's cards, result and listener out of this order.
        // A key missing from params leaves tokenId or orderNo null and merchantId 0, because
        // Bundle's getters return those defaults.
        reset();
        tokenId = params.getString("tid");
        merchantId = params.getInt("aid");
        orderNo = params.getString("bn");
        payListener = listener;
        activity.startActivity(new Intent(activity, BankCardPaymentActivity.class));
    }

    /**
     * Leaves merchantId and bankCode untouched. start overwrites merchantId, but bankCode keeps
     * its last value until setBankCode runs again.
     */
    public void reset() {
        tokenId = null;
        orderNo = null;
        payListener = null;
        bankInfoList = null;
        cardsInfo = null;
        inputsInfo = null;
        authCode = null;
        authUid = null;
        paymentReturnInfo = null;
        totalAmount = null;
    }

    public String getTokenId() {
        return tokenId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayType() {
        return SHORT_PAY;
    }

    public HYShortPayCallBack getPayListener() {
        return payListener;
    }

    public List<ShortPayBankInfo> getBankInfoList() {
        return bankInfoList;
    }

    public void setBankInfoList(List<ShortPayBankInfo> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }

    /**
     * The codes of the banks the provider serves, positive for saving and negative for credit cards.
     */
    public String[] getBankNames() {
        return ShortPayApi.getInstance().bankCodes();
    }

    /**
     * Counts bound cards of type 0, and a null list gives 0. Example: card types 0, 1, 0 give 2.
     */
    public int getSavingCardCount() {
        int count = 0;
        if (bankInfoList != null) {
            for (ShortPayBankInfo info : bankInfoList) {
                if (info.getCardType() == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    public void setCardsInfo(String cardsInfo) {
        this.cardsInfo = cardsInfo;
    }

    public void setInputsInfo(String inputsInfo) {
        this.inputsInfo = inputsInfo;
    }

    public int getBankCode() {
        return bankCode;
    }

    public void setBankCode(int bankCode) {
        this.bankCode = bankCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * The bound card to pay with: its bank code and the authorisation code of its binding.
     */
    public String getPayParam() {
        // Example: bank code 5 and auth code "AB" give "5,AB". An auth code that was never set is
        // concatenated as the text null.
        return bankCode + "," + authCode;
    }

    public String getAuthUid() {
        return authUid;
    }

    public void setAuthUid(String authUid) {
        this.authUid = authUid;
    }

    public PaymentReturnInfo getPaymentReturnInfo() {
        return paymentReturnInfo;
    }

    public void setPaymentReturnInfo(PaymentReturnInfo paymentReturnInfo) {
        this.paymentReturnInfo = paymentReturnInfo;
        // A reply without a total amount keeps the total from an earlier reply. paymentReturnInfo
        // must not be null, because its getter is called here.
        if (paymentReturnInfo.getTotalAmount() != null) {
            totalAmount = paymentReturnInfo.getTotalAmount();
        }
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
