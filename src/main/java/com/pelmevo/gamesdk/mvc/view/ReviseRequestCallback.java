/*
 * Receives the result of a password change for ReviseView. The loading dialog is dismissed on
 * start, a returned user is stored and passed to the revise callback, and messages appear as
 * toasts.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.mvc.views.UserStatusView;
import com.pelmevo.gamesdk.storage.UserDbManager;

class ReviseRequestCallback implements UserStatusView {
    final ReviseView view;

    ReviseRequestCallback(ReviseView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        if(view.loadingDialog.isShowing()){
            view.loadingDialog.dismiss();
        }
    }

    @Override
    public void showUser(User user) {
        // With no listener the user is not stored either.
        if (view.listener == null) {
            return;
        }
        UserDbManager.getInstance(view.context).saveUser(user);
        view.listener.onRevised(user);
    }

    @Override
    public void showMessage(String msg) {
        PelmevoGamesApi.getInstance().toastShow(msg);
    }
}
