package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * ActionCallback
 * -----------------------
 * A simple callback interface designed for single, standalone actions
 * that require a basic trigger to notify when the action occurs.
 */
public interface ActionCallback {
    /**
     * Takes no arguments, so implementations learn only that the action happened.
     */
    void onAction();
}
