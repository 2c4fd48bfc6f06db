/*
 * Lets the pay-records page close by removing it from PayActivity through popPage.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.RecordPageCallback;

class RecordBackCallback implements RecordPageCallback {
    final PayActivity activity;
    RecordBackCallback(PayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReturn() {
        activity.popPage();
    }
}
