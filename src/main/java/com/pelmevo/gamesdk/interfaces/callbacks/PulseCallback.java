package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * PulseCallback
 * ---------------------
 * A minimal trigger-only callback interface.
 * Ideal for notifying that a pulse, event, or action has occurred.
 */
public interface PulseCallback {
    /**
     * No arguments are passed, so the call itself is the whole notification.
     */
    void onPulse(); // Triggered when a pulse event is executed
}
