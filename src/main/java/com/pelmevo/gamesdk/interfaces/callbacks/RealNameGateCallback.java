/*
 * RealNameGateResultCallback sets RESULT_OK only on onVerified, before finishing PayActivity.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The real-name step of the anti-addiction gate: verified, or closed.
 */
public interface RealNameGateCallback {

    void onVerified();

    void onClose();
}
