package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.TickCallback;

class PayCloseCallback implements TickCallback {
    final PayActivity activity;
    PayCloseCallback(PayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTick() {
        activity.popPage();
    }
}
