package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.callbacks.RangeCallback;
import com.pelmevo.gamesdk.view.floatball.FloatHelper;

class ContainerLoginCallback implements RangeCallback {
    final ContainerActivity activity;
    ContainerLoginCallback(ContainerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onBegin() {
        activity.popPage();
    }

    @Override
    public void onEnd() {
        if (ContainerActivity.listener != null) {
            ContainerActivity.listener.onPulse();
            ContainerActivity.listener = null;
        }
        PelmevoGamesApi.getInstance().getmSdkInitHelp().sdkInitialized = true;
        OnSDKEventListener onSDKEventListener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if(onSDKEventListener!=null){
            onSDKEventListener.onEvent(8,null);
        }
        PelmevoGamesApi.getInstance().getmSdkInitHelp().clearUser();
        FloatHelper.getInstance(PelmevoGamesApi.getInstance().getmActivity()).hide();
        PelmevoGamesApi.getInstance().getmSdkInitHelp().setLoginRequired(false);
        activity.popPage();
    }
}
