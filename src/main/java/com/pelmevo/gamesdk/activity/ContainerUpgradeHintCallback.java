/*
 * Closes every page of ContainerActivity when the upgrade-success page is closed, by passing
 * onClose on to finishAll.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.UpgradeHintCallback;

class ContainerUpgradeHintCallback implements UpgradeHintCallback {
    final ContainerActivity activity;
    ContainerUpgradeHintCallback(ContainerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClose() {
        activity.finishAll();
    }
}
