/*
 * The navigation methods take no arguments, so the host alone picks the next page for each.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * The phone registration page. Only onRegistered carries data.
 */
public interface PhoneRegisterCallback {
    void onReturn();
    void onRegistered(User user);
    void onAccountRegister();
    void onShowAgreement();

    void onClose();
}
