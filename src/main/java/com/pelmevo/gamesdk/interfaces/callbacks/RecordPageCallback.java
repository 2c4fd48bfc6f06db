/*
 * RecordBackCallback handles it by removing the page from PayActivity.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Told when the pay-records page is closed.
 */
public interface RecordPageCallback {
    void onReturn();
}
