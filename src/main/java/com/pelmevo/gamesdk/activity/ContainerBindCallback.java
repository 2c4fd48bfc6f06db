package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.SessionCallback;

class ContainerBindCallback implements SessionCallback {
    final ContainerActivity activity;
    ContainerBindCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.popPage();
    }

    @Override
    public void onResult(String phone, String password) {
        activity.popPageWithArgs(phone, password);
    }

    @Override
    public void onFinish() {
        activity.finishAll();
    }
}
