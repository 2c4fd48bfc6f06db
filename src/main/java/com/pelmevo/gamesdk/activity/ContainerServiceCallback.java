/*
 * Handles the service page: back pops only this page, while close ends every container screen
 * through finishAll.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.ServicePageCallback;

class ContainerServiceCallback implements ServicePageCallback{
    final ContainerActivity activity;
    ContainerServiceCallback(ContainerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReturn() {
        activity.popPage();
    }

    @Override
    public void onClose() {
        activity.finishAll();
    }
}
