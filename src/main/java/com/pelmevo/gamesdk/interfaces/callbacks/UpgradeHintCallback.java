/*
 * ContainerUpgradeHintCallback handles it by finishing every page of ContainerActivity.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Told when the upgrade-success page is closed.
 */
public interface UpgradeHintCallback {
    void onClose();
}
