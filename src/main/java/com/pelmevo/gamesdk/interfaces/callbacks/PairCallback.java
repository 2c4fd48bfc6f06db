package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * PairCallback
 * ------------
 * A binary state callback interface that represents two distinct conditions
 * or outcomes.
 */
public interface PairCallback {
    /**
     * The two methods stand for the two outcomes, and neither carries data.
     */
    void onOpen();
    void onClosed();
}
