package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * ReadyCallback
 * ---------------------
 * A minimal callback interface for triggerable actions.
 * Useful when you only need to notify that it's "ready" or "done".
 */
public interface ReadyCallback {
    /**
     * No arguments are passed, so the call itself is the whole signal.
     */
    void onReady(); // Triggered when ready
}
