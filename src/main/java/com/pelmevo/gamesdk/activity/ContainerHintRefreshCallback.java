/*
 * On a gift close event, tears down every ContainerActivity page through finishAll, then has the
 * SDK singleton reload its hint state.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callbacks.GiftCloseCallback;

class ContainerHintRefreshCallback implements GiftCloseCallback {
    final ContainerActivity activity;
    ContainerHintRefreshCallback(ContainerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClose() {
        activity.finishAll();
        //刷新提示数据
        PelmevoGamesApi.getInstance().refreshHint();
    }
}
