package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Same shape as AmountCallback, but rates are passed as float instead of double.
 */
public interface RateCallback {
    void onReset();
    void onRate(String key, float rate);
}
