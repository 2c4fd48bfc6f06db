/*
 * Handles the logout page; cancel pops it. A confirmed logout notifies the one-shot logout
 * listener, reports event 8, clears the session user, hides the float ball and drops the login
 * requirement, then pops the page.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.callbacks.LogoutPageCallback;
import com.pelmevo.gamesdk.view.floatball.FloatHelper;

class ContainerLogoutCallback implements LogoutPageCallback {
    final ContainerActivity activity;
    ContainerLogoutCallback(ContainerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCancel() {
        activity.popPage();
    }

    @Override
    public void onLoggedOut() {
        // The static listener is cleared right after its call, so each registered listener fires
        // once.
        if (ContainerActivity.loggedOutListener != null) {
            ContainerActivity.loggedOutListener.onLoggedOut();
            ContainerActivity.loggedOutListener = null;
        }
        PelmevoGamesApi.getInstance().getmSessionManager().sdkInitialized = true;
        // The listener and event 8 both run before clearUser, while the session user is still set.
        OnSDKEventListener onSDKEventListener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if(onSDKEventListener!=null){
            onSDKEventListener.onEvent(8,null);
        }
        PelmevoGamesApi.getInstance().getmSessionManager().clearUser();
        FloatHelper.getInstance(PelmevoGamesApi.getInstance().getmActivity()).hide();
        PelmevoGamesApi.getInstance().getmSessionManager().setLoginRequired(false);
        activity.popPage();
    }
}
