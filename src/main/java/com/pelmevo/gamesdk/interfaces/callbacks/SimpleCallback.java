package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * SimpleCallback
 * ---------------------
 * The most minimal callback:
 * - No error handling
 * - No arguments
 * - Just notifies completion
 */
public interface SimpleCallback {
    /**
     * Receives no arguments, so completion is the only information delivered.
     */
    void onComplete();
}
