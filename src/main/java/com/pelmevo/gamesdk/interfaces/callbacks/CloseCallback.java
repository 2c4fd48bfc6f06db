package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * CloseCallback
 * -------------
 * A minimal callback interface designed to notify when an object
 * has been closed.
 *
 * CloseCallback is ideal for scenarios where you only need to know
 * that a closing action has occurred.
 */
public interface CloseCallback {
    /**
     * No arguments are passed, so it cannot report why the object closed.
     */
    void onClose(); // Triggered when the object is closed
}
