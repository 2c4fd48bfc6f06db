/*
 * Payment step for a bound card, which the credit-card screen also reuses. The title comes from
 * the bank_code and bank_card_num extras. The send button requests an SMS for the session's
 * provider order id, and the confirm button submits the typed code through showPaymentResult. Both
 * requests use the orderId from HyPayManager's PaymentReturnInfo, which must be set before either
 * button is tapped.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.entity.ApiResponse;
import com.calnolor.hyshortpay.ui.activity.logic.LogicSavingCardPaymentActivity;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.ThreadUtils;

import java.util.concurrent.Callable;

/**
 * Pays the order with a bound saving card: the SMS code sent to the card's phone confirms it.
 */
public class SavingCardPaymentActivity extends LogicSavingCardPaymentActivity {
    protected EditText smsCodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pribetra_activity_card_payment);
        titleText = findViewById(R.id.pribetra_title);
        phoneInput = findViewById(R.id.pribetra_phone);
        smsCodeInput = findViewById(R.id.pribetra_sms_code);
        sendCodeButton = findViewById(R.id.btnGetVeriCode);
        confirmButton = findViewById(R.id.pribetra_submit);
        smsHandler = new SmsHandler(this);
        // A missing bank_code extra falls back to 0, and a missing card number is appended as the
        // text null.
        titleText.setText(apiClient.bankName(getIntent().getIntExtra("bank_code", 0)) + " "
                + getIntent().getStringExtra("bank_card_num"));
        sendCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
        smsCodeInput.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click before the branch, so HyPayManager's PaymentReturnInfo must already
        // be non-null here.
        final String orderId = HyPayManager.getInstance().getPaymentReturnInfo().getOrderId();
        if (v == sendCodeButton) {
            final String phone = phoneInput.getText().toString().trim();
            progressDialog = showProgress(this, "", "正在发送短信...");
            // Disabled and counting down before the request runs, so the button cannot be tapped
            // again while the request is in flight.
            setButtonEnabled(false, sendCodeButton, R.id.btnGetVeriCode);
            countdownTimer.start();
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    ApiResponse response = apiClient.sendPaySms(orderId, phone);
                    // A failure posts 4169 with the provider's info, and a success posts 4168 with
                    // empty content.
                    smsHandler.sendMessage(response.isFailed() ? MessageFactory.createInfoMessage(4169, response)
                            : MessageFactory.createMessage(4168, ""));
                }
            });
        } else if (v == confirmButton) {
            // Captured as a final local, so the background call sends the code exactly as it was
            // when the button was tapped.
            final String smsCode = smsCodeInput.getText().toString().trim();
            showPaymentResult(smsHandler, "正在支付...", new Callable<ApiResponse>() {
                @Override
                public ApiResponse call() {
                    return apiClient.confirmPayment(orderId, smsCode);
                }
            });
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the raw text, where six characters enable confirm. So " 12345" with a leading
        // space also passes, while the trimmed code that is sent has only five characters.
        confirmButton.setEnabled(s.length() == 6);
    }
}
