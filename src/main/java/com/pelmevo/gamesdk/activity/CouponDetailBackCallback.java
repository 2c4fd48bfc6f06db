/*
 * Connects the coupon detail page to PayActivity: onReturn removes the current page through
 * popPage, and onPause is left empty.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.CouponDetailCallback;

class CouponDetailBackCallback implements CouponDetailCallback {
    final PayActivity activity;
    CouponDetailBackCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReturn() {
        activity.popPage();
    }

    @Override
    public void onPause() {
    }
}
