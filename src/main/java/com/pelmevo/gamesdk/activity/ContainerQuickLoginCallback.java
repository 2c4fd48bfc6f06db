/*
 * Handles the quick login page. Switching account shows the login view, a login goes through
 * handleUserLogin, and a login elsewhere ends every container screen.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.QuickLoginPageCallback;

class ContainerQuickLoginCallback implements QuickLoginPageCallback {
    final ContainerActivity activity;
    ContainerQuickLoginCallback(ContainerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSwitchAccount() {
        activity.showLoginView();
    }

    @Override
    public void onLogin(User user) {
        activity.handleUserLogin(user);
    }

    @Override
    public void onLoggedInElsewhere() {
        activity.finishAll();
    }
}
