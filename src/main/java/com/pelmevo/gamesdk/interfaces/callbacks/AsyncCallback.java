package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Callback interface for asynchronous operations.
 * It notifies success or failure.
 */
public interface AsyncCallback {
    /**
     * Called when the asynchronous operation is successful.
     */
    void onSuccess();

    /**
     * Called when the asynchronous operation fails.
     */
    void onFailure();
}
