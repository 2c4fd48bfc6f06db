/*
 * Saving-card variant of the binding screen. It uses the same layout as the credit-card screen
 * with the expiry and CVV rows hidden. The send button requests the bind SMS with null expiry and
 * CVV and the auth uid from the intent, and submit sends the typed code with HyPayManager's auth
 * uid. Submit is enabled only while the agreement is checked and the code has six characters.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.ui.activity.logic.LogicBindingSavingCardActivity;

/**
 * Binds a saving card: card number, holder, ID number and phone, then the SMS code binds it and
 * pays the order.
 */
public class BindingSavingCardActivity extends LogicBindingSavingCardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pribetra_activity_binding_card);
        cardNumberInput = findViewById(R.id.pribetra_card_number);
        holderNameInput = findViewById(R.id.pribetra_holder_name);
        idNumberInput = findViewById(R.id.pribetra_id_number);
        phoneInput = findViewById(R.id.pribetra_phone);
        smsCodeInput = findViewById(R.id.pribetra_sms_code);
        agreementCheckBox = findViewById(R.id.pribetra_agreement);
        sendCodeButton = findViewById(R.id.btnGetVeriCode);
        submitButton = findViewById(R.id.pribetra_submit);
        // expiryInput and cvvInput are never looked up on this screen, so hiding the rows leaves
        // nothing that reads them.
        findViewById(R.id.pribetra_expiry_row).setVisibility(View.GONE);
        findViewById(R.id.pribetra_cvv_row).setVisibility(View.GONE);
        handler = new SavingBindingHandler(this);
        authUid = getIntent().getStringExtra("auth_uid");
        fillSavedCardInfo();
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(false);
        smsCodeInput.addTextChangedListener(this);
        agreementCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == sendCodeButton) {
            // Passes null for expiry and CVV, since this screen collects neither for a saving
            // card.
            requestBindSms(handler, authUid, cardNumberInput.getText().toString().trim(),
                    holderNameInput.getText().toString().trim(), idNumberInput.getText().toString().trim(),
                    null, null, phoneInput.getText().toString().trim());
            // Disabled together with the countdown as soon as requestBindSms returns, not when the
            // reply arrives.
            setButtonEnabled(false, sendCodeButton, R.id.btnGetVeriCode);
            smsCountDown.start();
        } else if (v == submitButton) {
            sendBindRequest(handler, HyPayManager.getInstance().getAuthUid(), smsCodeInput.getText().toString().trim());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs the submit rule again whenever the agreement box changes.
        afterTextChanged(smsCodeInput.getText());
    }

    @Override
    public void afterTextChanged(Editable s) {
        submitButton.setEnabled(agreementCheckBox.isChecked() && smsCodeInput.getText().length() == 6);
    }
}
