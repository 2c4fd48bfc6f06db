/*
 * onPause has no arguments, and CouponDetailBackCallback implements it as a no-op.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The coupon detail page; onReturn is its close.
 */
public interface CouponDetailCallback {

    void onReturn();

    void onPause();
}
