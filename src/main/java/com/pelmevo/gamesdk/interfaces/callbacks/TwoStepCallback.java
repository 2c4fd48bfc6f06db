package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * TwoStepCallback
 * ---------------
 * A callback interface for operations that progress in two sequential steps.
 */
public interface TwoStepCallback {

    /**
     * Called when the first step of the process is completed.
     */
    void onFirst();

    /**
     * Called when the second step of the process is completed.
     */
    void onSecond();
}
