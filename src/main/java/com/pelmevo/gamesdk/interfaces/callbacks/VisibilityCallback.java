package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Callback interface for handling visibility toggles.
 */
public interface VisibilityCallback {

    /**
     * Called when the element becomes visible.
     */
    void onShow();

    /**
     * Called when the element is hidden.
     */
    void onDismiss();
}
