package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.TwoStepCallback;

class ContainerPageCallback implements TwoStepCallback{
    final ContainerActivity activity;
    ContainerPageCallback(ContainerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFirst() {
        activity.popPage();
    }

    @Override
    public void onSecond() {
        activity.finishAll();
    }
}
