package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * ToggleCallback
 * --------------
 * A callback interface for handling visibility toggles (display state).
 */
public interface ToggleCallback {

    /**
     * Called when the view becomes visible.
     */
    void onShow();

    /**
     * Called when the view is hidden.
     */
    void onHide();
}
