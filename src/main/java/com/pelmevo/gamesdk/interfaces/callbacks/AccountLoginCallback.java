/*
 * Reports the login page's outcomes to its host. onLogin and onLoginFailed end a login attempt,
 * while onFindPassword, onRegister and onClose lead to other pages or leave.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * The account login page.
 */
public interface AccountLoginCallback {

    /**
     * The server refused the login with this code.
     */
    void onLoginFailed(int code);

    /**
     * Logged in as this user.
     */
    void onLogin(User user);

    /**
     * Find password, with the account typed so far (trimmed, may be empty).
     */
    void onFindPassword(String text);

    void onClose();

    void onRegister();
}
