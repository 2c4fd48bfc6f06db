package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.ToggleStateCallback;

class PayRetryCallback implements ToggleStateCallback {
    final PayActivity activity;
    PayRetryCallback(PayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onOn() {
    }

    @Override
    public void onOff() {
        activity.popPage();
    }
}
