package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.ToggleCallback;

class PayCloseHandler implements ToggleCallback {

    final PayActivity activity;

    PayCloseHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.finishAll();
    }

    @Override
    public void onHide() {
        activity.setResult(-1);
        activity.finishAll();
    }
}
