/*
 * Handles the logout request's result for a LogoutView. Both outcomes hide progress; onError then
 * calls onLoggedOut on the listener, and onSuccess shows its string as a message.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.interfaces.ResultCallback;

class LogoutCallback implements ResultCallback {
    final LogoutView owner;

    LogoutCallback(LogoutView view) {
        owner = view;
    }

    @Override
    public void onError(String response) {
        owner.progressListener.onHide();
        owner.listener.onLoggedOut();

    }

    @Override
    public void onSuccess(String error) {
        owner.progressListener.onHide();
        owner.progressListener.onMessage(error);
    }
}
