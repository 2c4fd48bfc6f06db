package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * TickCallback
 * ---------------------
 * A minimal callback interface for triggerable actions.
 * Useful when you only need to notify that a tick has occurred.
 */
public interface TickCallback {
    /**
     * No tick count or time is passed in, so only the call itself is reported.
     */
    void onTick(); // Triggered on each tick
}
