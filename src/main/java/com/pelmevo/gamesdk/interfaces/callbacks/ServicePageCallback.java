package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The customer-service list page.
 */
public interface ServicePageCallback {

    /**
     * Back or OK: return to the page beneath.
     */
    void onReturn();

    /**
     * Close: leave the account pages.
     */
    void onClose();
}
