/*
 * Completes a logout request. The reply text delivered to onError runs the local sign-out: event 8
 * to the game, user cleared, float ball hidden and login flag reset. onSuccess only toasts its
 * text.
 */
package com.pelmevo.gamesdk;

import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.view.floatball.FloatHelper;

class LogoutCallback implements ResultCallback {
    final PelmevoGamesApi api;

    LogoutCallback(PelmevoGamesApi api) {
        this.api = api;
    }

    @Override
    public void onError(String msg) {
        // This flag makes the next login show container type 1.
        api.mSessionManager.sdkInitialized = true;
        if (api.onSDKEventListener != null) {
            api.onSDKEventListener.onEvent(8, null);
        }
        PelmevoGamesApi.getInstance().getmSessionManager().clearUser();
        // The float ball is found through the API's current activity, since no activity is passed
        // in.
        FloatHelper.getInstance(PelmevoGamesApi.getInstance().getmActivity()).hide();
        PelmevoGamesApi.getInstance().getmSessionManager().setLoginRequired(false);
    }

    @Override
    public void onSuccess(String des) {
        api.toastShow(des);
    }
}
