/*
 * Final screen of the flow. It shows the session's bill number, then refreshPayStatus drives the
 * status display and any polling through resultHandler. The back button reports the result to the
 * caller's listener and then closes the screen.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.ui.activity.logic.LogicPaymentResultActivity;

/**
 * Shows the payment's status, polls it while processing, and reports it to the caller on return.
 */
public class PaymentResultActivity extends LogicPaymentResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pribetra_activity_payment_result);
        statusIcon = findViewById(R.id.pribetra_status_icon);
        statusText = findViewById(R.id.pribetra_status_text);
        orderIdText = findViewById(R.id.pribetra_order_id);
        processingHint = findViewById(R.id.pribetra_processing_hint);
        failureLayout = findViewById(R.id.pribetra_failure_layout);
        backButton = findViewById(R.id.pribetra_back);
        resultHandler = new ResultHandler(this);
        // Shows HyPayManager's bill number from start, not the provider's order id.
        orderIdText.setText(HyPayManager.getInstance().getOrderNo());
        backButton.setOnClickListener(this);
        // Called last, after every view and the handler are bound, because the status update
        // writes to them.
        refreshPayStatus();
    }

    @Override
    public void onClick(View v) {
        reportPayResult();
        closeActivity();
    }
}
