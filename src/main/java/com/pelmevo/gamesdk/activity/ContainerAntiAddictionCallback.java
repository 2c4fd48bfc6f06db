/*
 * Answers the anti-addiction page. Verify and continue each open PayActivity for request code 101,
 * differing only in intent_type 20 or 21; close ends every container screen.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Intent;

import com.pelmevo.gamesdk.interfaces.callbacks.AntiAddictionCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

class ContainerAntiAddictionCallback implements AntiAddictionCallback {
    final ContainerActivity activity;
    ContainerAntiAddictionCallback(ContainerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onVerify() {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 20);
        intent.setClass(activity, PayActivity.class);
        activity.startActivityForResult(intent, 101);
        // Called right after the start so the slide-in applies to it; 0 leaves the current screen
        // without an exit animation.
        activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onContinue() {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 21);
        intent.setClass(activity, PayActivity.class);
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onClose() {
        activity.finishAll();
    }
}
