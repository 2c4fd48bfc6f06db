/*
 * Handles the child picker in ContainerActivity. Switching account clears the whole page stack
 * before showing the login view, so the picker cannot be returned to. Picking completes login with
 * the session user and closes all screens, and finishing first run starts the preferences thread.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.ChildPickerCallback;

class ContainerChildPickerCallback implements ChildPickerCallback {
    final ContainerActivity activity;
    ContainerChildPickerCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchAccount() {
        activity.clearPages();
        activity.showLoginView();
    }

    @Override
    public void onChildPicked() {
        User sdkHelpUser = PelmevoGamesApi.getInstance().getmSessionManager().getUser();
        activity.finishLogin(sdkHelpUser);
        activity.finishAll();
    }

    @Override
    public void onFirstRunDone() {
        activity.startFirstRunPrefsThread();
    }
}
