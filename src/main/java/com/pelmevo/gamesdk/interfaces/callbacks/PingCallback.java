package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * PingCallback
 * -------------
 * A simple notification callback that signals when an event has occurred.
 */
public interface PingCallback {

    /**
     * Called when a ping or trigger event occurs.
     */
    void onPing();
}
