package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.ReadyCallback;

class ContainerSimpleCallback implements ReadyCallback {
    final ContainerActivity activity;
    ContainerSimpleCallback(ContainerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReady() {
        activity.finishAll();
    }
}
