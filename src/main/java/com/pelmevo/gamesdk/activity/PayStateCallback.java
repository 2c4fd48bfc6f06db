package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.PlaybackCallback;

class PayStateCallback implements PlaybackCallback {
    final PayActivity activity;
    PayStateCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlay() {
        activity.popPage();
    }

    @Override
    public void onPause() {
    }
}
