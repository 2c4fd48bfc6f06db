/*
 * Toggles a coupon on tap, within limits set by the adapter's selected total and count, and
 * refuses with a toast when a limit is hit; it then redraws the list and reports the tapped item.
 */
package com.pelmevo.gamesdk.adapter;

import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.Order;

/***
 * 优惠券checkbox选中状态改变的监听器.最多选择五张优惠券，同时选择的金额，最大不能超过订单的支付总额
 */

class CouponCheckListener implements View.OnClickListener {
    final CouponChooseAdapter adapter;

    CouponCheckListener(CouponChooseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // getView stores each row's position as its view id, so one listener serves every row.
        int position = v.getId();
        Order.voucherItem item = adapter.vouchers.get(position);
        if (item.isChecked()) {
            // 已经选择了，则取消选择
            item.setChecked(false);
        } else {
            // 尚未选择，根据条件再决定是否允许选择
            if (adapter.checkedTotal >= adapter.order.getData().getAmount() / 100.0) {
                PelmevoGamesApi.getInstance().toastShow("已经超过订单金额，不能再选择了");
            } else {
                // Example: for an order amount of 3000 the limit is 30.0, so a 30.0 coupon is
                // refused once another is checked but accepted as the first.
                if (item.getMoney() >= adapter.order.getData().getAmount() / 100.0
                        && adapter.checkedCount >= 1) {
                    PelmevoGamesApi.getInstance().toastShow("有单张超过订单金额，请重新选择");
                } else {
                    if (adapter.checkedCount < 5) {
                        item.setChecked(true);
                    } else {
                        PelmevoGamesApi.getInstance().toastShow("最多选5张，不能再选择了");
                    }
                }
            }
        }
        // 通知刷新
        adapter.refresh();
        if (adapter.selectListener != null) {
            adapter.selectListener.onVoucherSelected(item);
        }
    }
}
