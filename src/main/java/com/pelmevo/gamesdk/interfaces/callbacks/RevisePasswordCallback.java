/*
 * onRevised passes the User as updated by the change, while onReturn carries nothing.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * The change-password page: back, or changed with the updated user.
 */
public interface RevisePasswordCallback {

    void onReturn();

    void onRevised(User user);
}
