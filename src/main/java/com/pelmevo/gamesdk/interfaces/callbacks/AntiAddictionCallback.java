/*
 * AntiAddictionView calls exactly one of these per button click, so each may run more than once.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The anti-addiction gate before paying: verify the real name first, read the payment limits and
 * go on, or close and drop the payment.
 */
public interface AntiAddictionCallback {
    void onVerify();
    void onContinue();
    void onClose();
}
