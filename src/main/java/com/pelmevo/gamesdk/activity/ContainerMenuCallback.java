package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.TripleCallback;

class ContainerMenuCallback implements TripleCallback {
    final ContainerActivity activity;
    ContainerMenuCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit() {
        activity.clearPages();
        activity.showLoginView();
    }

    @Override
    public void onRun() {
        User sdkHelpUser = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        activity.finishLogin(sdkHelpUser);
        activity.finishAll();
    }

    @Override
    public void onRelease() {
        activity.startSyncThread();
    }
}
