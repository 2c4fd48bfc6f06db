/*
 * Keeps CouponView's selection list in step with a tapped voucher's checked flag, then asks the
 * view to recompute ids and total from scratch.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.adapter.CouponSelectListener;
import com.pelmevo.gamesdk.bean.Order;

class VoucherSelectListener implements CouponSelectListener {

    final CouponView couponView;

    VoucherSelectListener(CouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void onVoucherSelected(Order.voucherItem item) {

        StringBuffer ids = new StringBuffer();

        // Checked and absent adds; unchecked and present removes; any other state returns without
        // recomputing.
        if((!item.isChecked()) || (couponView.selectedVouchers.contains(item))) {

            if((item.isChecked()) || (!couponView.selectedVouchers.contains(item))) {

                return;
            }

            couponView.selectedVouchers.remove(item);
        }

        else {

            couponView.selectedVouchers.add(item);
        }

        couponView.updateTotal(0,ids);
    }
}
