package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Callback interface to handle retry operations.
 */
public interface RetryCallback {

    /**
     * Called when a retry attempt is made.
     */
    void onRetry();

    /**
     * Called when retry attempts are stopped.
     */
    void onGiveUp();
}
