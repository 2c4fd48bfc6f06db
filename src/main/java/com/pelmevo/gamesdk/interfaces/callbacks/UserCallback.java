package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * Callback interface for handling user-related events.
 */
public interface UserCallback {

    /**
     * Called when the user operation is cancelled.
     */
    void onCancel();

    /**
     * Called when a valid user is retrieved or authenticated successfully.
     * @param user The {@link User} object retrieved.
     */
    void onUser(User user);
}
