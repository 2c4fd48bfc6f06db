package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.SimpleCallback;

class ContainerBackCallback implements SimpleCallback {
    final ContainerActivity activity;
    ContainerBackCallback(ContainerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete() {
        activity.finishAll();
    }
}
