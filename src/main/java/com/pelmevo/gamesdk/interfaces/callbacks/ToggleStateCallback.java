package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Reports a switch turning on or off; neither method carries any data.
 */
public interface ToggleStateCallback {
    void onOn();
    void onOff();
}
