/*
 * Connects the coupon list page to PayActivity: onReturn removes the current page through popPage,
 * and onOn is left empty.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.CouponListCallback;

class CouponListBackCallback implements CouponListCallback {
    final PayActivity activity;
    CouponListBackCallback(PayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onOn() {
    }

    @Override
    public void onReturn() {
        activity.popPage();
    }
}
