package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * TripleCallback
 * ---------------
 * A three-stage callback interface useful for lifecycle-like sequences,
 * such as setup, execution, and release.
 */
public interface TripleCallback {

    /**
     * Called during the initialization phase.
     */
    void onInit();

    /**
     * Called during the execution phase.
     */
    void onRun();

    /**
     * Called during the release phase.
     */
    void onRelease();
}
