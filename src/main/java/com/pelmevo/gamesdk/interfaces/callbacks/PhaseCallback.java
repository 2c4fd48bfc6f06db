package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Callback interface to handle events in a process lifecycle.
 * This is used to notify when a process begins, ends, or is aborted.
 */
public interface PhaseCallback {
    /**
     * onAbort is separate from onEnd, so an aborted process is distinguishable from a finished
     * one.
     */
    void onBegin();
    void onEnd();
    void onAbort();
}
