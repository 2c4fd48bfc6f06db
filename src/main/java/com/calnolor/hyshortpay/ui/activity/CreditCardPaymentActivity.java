/*
 * Runs the saving-card payment flow unchanged and only appends a fixed credit-card label to the
 * title the parent has just set.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;

/**
 * Pays the order with a bound credit card; the SMS code sent to the card's phone confirms it.
 */
public class CreditCardPaymentActivity extends SavingCardPaymentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.append(" (信用卡)");
    }
}
