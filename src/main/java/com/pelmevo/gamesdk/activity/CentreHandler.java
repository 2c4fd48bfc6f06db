package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.RetryCallback;

class CentreHandler implements RetryCallback {

    final PayActivity activity;

    CentreHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.popPage();
    }

    @Override
    public void onGiveUp() {
        activity.setResult(101);
        activity.popPage();
    }
}
