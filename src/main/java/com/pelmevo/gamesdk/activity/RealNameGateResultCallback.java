/*
 * Maps the real-name gate onto PayActivity's result. onVerified sets -1, Android's RESULT_OK, and
 * then calls finishAll, while onClose calls finishAll alone.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.RealNameGateCallback;

/**
 * A verified real name lets the waiting payment go on; leaving drops it.
 */
class RealNameGateResultCallback implements RealNameGateCallback {
    final PayActivity activity;

    RealNameGateResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerified() {
        // The result must be set before finishAll so that it is in place when the activity ends.
        activity.setResult(-1);
        activity.finishAll();
    }

    @Override
    public void onClose() {
        activity.finishAll();
    }
}
