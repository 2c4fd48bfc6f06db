/*
 * The only exit of the gift page, reached by either way of leaving it.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Told when the gift page is left, by its close row or by back with no page history.
 */
public interface GiftCloseCallback {

    void onClose();
}
