/*
 * Reports the find-password page's progress to its host. The service list may arrive before the
 * user acts, and onCodeChecked hands the phone and the server's code on to the reset step.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

import java.util.List;

/**
 * The find-password page.
 */
public interface FindPasswordCallback {
    /**
     * The customer-service entries arrived.
     */
    void onServiceList(List<String> items);

    /**
     * The SMS code was accepted; the reset page goes on with the phone and the code the server
     * returned.
     */
    void onCodeChecked(String phone, int code);

    void onClose();

    void onReturn();
}
