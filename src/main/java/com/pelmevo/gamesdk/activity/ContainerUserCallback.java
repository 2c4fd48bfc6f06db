package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.UserLoadCallback;

class ContainerUserCallback implements UserLoadCallback {
    final ContainerActivity activity;
    ContainerUserCallback(ContainerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.showLoginView();
    }

    @Override
    public void onLoaded(User user) {
        activity.handleUserLogin(user);
    }

    @Override
    public void onError() {
        activity.finishAll();
    }
}
