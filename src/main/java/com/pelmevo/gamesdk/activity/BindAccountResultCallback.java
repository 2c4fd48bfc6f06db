/*
 * Leaves the bind-account page of PayActivity through popPage. A finished binding first sets
 * result code 101, so the activity result tells a binding apart from a plain return.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.BindAccountCallback;

class BindAccountResultCallback implements BindAccountCallback {

    final PayActivity activity;

    BindAccountResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReturn() {
        activity.popPage();
    }

    @Override
    public void onBound() {
        activity.setResult(101);
        activity.popPage();
    }
}
