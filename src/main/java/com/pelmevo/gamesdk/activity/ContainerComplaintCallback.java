/*
 * Closing the complaint page ends every container screen through finishAll instead of popping back
 * to an earlier page.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.ComplaintCallback;

class ContainerComplaintCallback implements ComplaintCallback {
    final ContainerActivity activity;
    ContainerComplaintCallback(ContainerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClose() {
        activity.finishAll();
    }
}
