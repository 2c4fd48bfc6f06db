package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.CashierCallback;

class CashierResultCallback implements CashierCallback {

    final PayActivity activity;

    CashierResultCallback(PayActivity activity) {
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
