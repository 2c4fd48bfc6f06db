package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.AsyncCallback;

class PayResultHandler implements AsyncCallback {
    final PayActivity activity;

    PayResultHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.popPage();
    }

    @Override
    public void onFailure() {
        activity.setResult(101);
        activity.popPage();
    }
}
