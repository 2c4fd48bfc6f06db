package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Each amount arrives as a double tagged with a string key; onReset carries no data.
 */
public interface AmountCallback {
    void onReset();
    void onAmount(String key, double amount);
}
