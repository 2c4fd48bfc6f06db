/*
 * onReturn goes back a step and onClose leaves; only onReset carries data, the phone and the
 * password.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The reset-password page.
 */
public interface ResetPasswordPageCallback {
    void onReturn();
    /**
     * The password was reset; the login page is filled with this account and password.
     */
    void onReset(String phone, String password);
    void onClose();
}
