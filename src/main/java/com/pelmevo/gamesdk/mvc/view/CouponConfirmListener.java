/*
 * Confirm handler for CouponView's overpay dialog: it reports the view's current ids and total to
 * the callback and returns, while cancel does nothing.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.view.ConfirmCancelListener;

class CouponConfirmListener implements ConfirmCancelListener {
    final CouponView couponView;

    CouponConfirmListener(CouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void onConfirm() {

        couponView.callback.onCouponsSelected(couponView.selectedIds, couponView.couponTotal);
        couponView.callback.onReturn();
    }

    @Override
    public void onCancel() {
    }
}
