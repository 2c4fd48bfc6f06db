/*
 * Connects coupon selection to PayActivity: returning pops the page, while a selection is handed
 * back as the activity result.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Intent;

import com.pelmevo.gamesdk.interfaces.callbacks.CouponSelectCallback;

class VoucherResultCallback implements CouponSelectCallback {
    final PayActivity activity;

    VoucherResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReturn() {
        activity.popPage();
    }

    @Override
    public void onCouponsSelected(String vocherId, double amount) {
        Intent intent = new Intent();
        intent.putExtra("vocherid", vocherId);
        intent.putExtra("amount", amount);
        // The activity is neither finished nor popped here, so this result reaches the caller only
        // when the page later closes.
        activity.setResult(103, intent);
    }
}
