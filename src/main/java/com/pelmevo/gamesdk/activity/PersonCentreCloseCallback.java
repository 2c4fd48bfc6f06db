/*
 * Logout listener that PersonCentreCallback hands to ContainerActivity; when logout completes it
 * pops the current page of that callback's PayActivity.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.LoggedOutCallback;

class PersonCentreCloseCallback implements LoggedOutCallback {
    final PersonCentreCallback callback;
    PersonCentreCloseCallback(PersonCentreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoggedOut() {
        callback.activity.popPage();
    }
}
