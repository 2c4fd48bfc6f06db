/*
 * The page's single exit, carrying no data about what was filed.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Told when the complaint page is left.
 */
public interface ComplaintCallback {
    void onClose();
}
