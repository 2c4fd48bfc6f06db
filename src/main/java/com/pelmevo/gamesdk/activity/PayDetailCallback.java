package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.StateCallback;

/**
 * A verified real name lets the waiting payment go on; leaving drops it.
 */
class PayDetailCallback implements StateCallback {
    final PayActivity activity;

    PayDetailCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnter() {
        activity.setResult(-1);
        activity.finishAll();
    }

    @Override
    public void onExit() {
        activity.finishAll();
    }
}
