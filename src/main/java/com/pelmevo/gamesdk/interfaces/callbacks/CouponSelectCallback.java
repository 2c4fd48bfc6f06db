/*
 * voucherIds is a single string for all chosen coupons, and amount is a double, like
 * voucherItem.money.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The coupon chooser of the cashier: back, or the chosen coupon ids with their total.
 */
public interface CouponSelectCallback {
    void onReturn();
    void onCouponsSelected(String voucherIds, double amount);
}
