package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Callback interface to handle when a range of actions starts or ends.
 */
public interface RangeCallback {

    /**
     * Called when the range of actions begins.
     */
    void onBegin();

    /**
     * Called when the range of actions ends.
     */
    void onEnd();
}
