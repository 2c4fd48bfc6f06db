/*
 * rate is a float passed through as given, and this interface enforces no range on it.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * A permission confirmation page: cancel, or confirm with the message and rate it was given.
 */
public interface PermissionConfirmCallback {
    void onCancel();
    void onConfirm(String message, float rate);
}
