package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callbacks.PingCallback;

class ContainerHintRefreshCallback implements PingCallback {
    final ContainerActivity activity;
    ContainerHintRefreshCallback(ContainerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPing() {
        activity.finishAll();
        //刷新提示数据
        PelmevoGamesApi.getInstance().refreshHint();
    }
}
