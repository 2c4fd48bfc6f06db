/*
 * Receives the ok or cancel choice after PermissionConfirmDialog dismisses itself.
 */
package com.pelmevo.gamesdk.view;

public interface ConfirmCancelListener {
    void onConfirm();

    void onCancel();
}
