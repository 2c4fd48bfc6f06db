/*
 * Callback fired with the tapped voucher after each tap on a coupon row.
 */
package com.pelmevo.gamesdk.adapter;

import com.pelmevo.gamesdk.bean.Order;

/**
 * 优惠券被选择的监听器
 */
public interface CouponSelectListener {
    void onVoucherSelected(Order.voucherItem item);
}
