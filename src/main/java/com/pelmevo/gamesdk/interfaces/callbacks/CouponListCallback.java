/*
 * onOn takes no arguments, and CouponListBackCallback implements it as a no-op.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The coupon list page; onReturn is its close.
 */
public interface CouponListCallback {
    void onOn();
    void onReturn();
}
