/*
 * PayLimitResultCallback finishes PayActivity on both, setting RESULT_OK only on onContinue.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The payment-limits notice of the anti-addiction gate: close, or go on to pay.
 */
public interface PayLimitCallback {

    void onClose();

    void onContinue();
}
