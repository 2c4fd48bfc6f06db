/*
 * Adapts a CloseCallback onto ContainerActivity so that a close event pops the activity's current
 * page instead of finishing it.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.CloseCallback;

class ContainerFinishCallback implements CloseCallback {
    final ContainerActivity activity;
    ContainerFinishCallback(ContainerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClose() {
        activity.popPage();
    }
}
