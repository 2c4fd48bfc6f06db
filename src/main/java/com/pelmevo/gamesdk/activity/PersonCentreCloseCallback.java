package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.PulseCallback;

class PersonCentreCloseCallback implements PulseCallback {
    final PersonCentreCallback callback;
    PersonCentreCloseCallback(PersonCentreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPulse() {
        callback.activity.popPage();
    }
}
