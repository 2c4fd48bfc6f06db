package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Callback interface for managing starting and stopping operations.
 * This interface provides methods that handle the following lifecycle events:
 * - Play: Called when the operation begins.
 * - Pause: Called when the operation stops.
 */
public interface PlaybackCallback {

    /**
     * Called when the operation starts.
     */
    void onPlay();

    /**
     * Called when the operation stops.
     */
    void onPause();
}
