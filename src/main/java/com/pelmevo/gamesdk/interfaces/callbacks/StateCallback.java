package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Callback interface to handle state transitions.
 */
public interface StateCallback {

    /**
     * Called when the state is entered.
     */
    void onEnter();

    /**
     * Called when the state is exited.
     */
    void onExit();
}
