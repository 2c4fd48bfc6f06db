/*
 * Each method is one exit from the registration page, and the host decides what follows: phone
 * registration, login, the agreement, or closing.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * The account registration page. Only onRegistered carries data.
 */
public interface AccountRegisterCallback {
    void onReturn();
    void onRegistered(User user);
    void onPhoneRegister();
    void onHaveAccount();
    void onClose();
    void onShowAgreement();
}
