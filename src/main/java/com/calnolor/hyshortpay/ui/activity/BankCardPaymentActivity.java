/*
 * Entry screen opened by HyPayManager.start. It queries the bound cards off the main thread with
 * the session's token id and posts the reply to its handler. Message 4116 carries the failure info
 * and 4115 carries the reply detail, which the handler logic then acts on.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.entity.ApiResponse;
import com.calnolor.hyshortpay.ui.activity.logic.LogicBankCardPaymentActivity;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.ThreadUtils;

/**
 * First short-pay screen: loads the user's bound cards, then pays with the first one or sends the
 * user to pick a bank and bind a card.
 */
public class BankCardPaymentActivity extends LogicBankCardPaymentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pribetra_activity_bank_card_payment);
        contentView = findViewById(R.id.pribetra_content);
        scrollView = findViewById(R.id.pribetra_scroll);
        cardLayout = findViewById(R.id.pribetra_card_layout);
        listLayout = findViewById(R.id.pribetra_list_layout);
        findViewById(R.id.pribetra_close).setOnClickListener(this);
        // The handler must exist before the background task starts, because the task sends its
        // message to it.
        handler = new PaymentMessageHandler(this);
        // Always the quick-pay type, 18.
        payType = HyPayManager.getInstance().getPayType();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                ApiResponse response = apiClient.queryBoundCards(HyPayManager.getInstance().getTokenId());
                if (response.isFailed()) {
                    handler.sendMessage(MessageFactory.createInfoMessage(4116, response));
                } else {
                    handler.sendMessage(MessageFactory.createDetailMessage(4115, response));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The close button behaves like the hardware Back key, so closing goes through the same
        // onKeyDown path.
        onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
