/*
 * Ends PayActivity from the payment-limits notice. Closing calls finishAll with no result set
 * here, while continuing first sets -1, Android's RESULT_OK.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.PayLimitCallback;

class PayLimitResultCallback implements PayLimitCallback {

    final PayActivity activity;

    PayLimitResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finishAll();
    }

    @Override
    public void onContinue() {
        activity.setResult(-1);
        activity.finishAll();
    }
}
