package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * Callback interface to handle various events related to {@link com.pelmevo.gamesdk.bean.User.ChildUser}.
 */
public interface ChildUserCallback {
    
    /**
     * Called when a {@link com.pelmevo.gamesdk.bean.User.ChildUser} child user is successfully retrieved.
     *
     * @param childUser The {@link com.pelmevo.gamesdk.bean.User.ChildUser} object retrieved, containing the child user's details.
     */
    void onChildUser(User.ChildUser childUser);
    
    /**
     * Called when the retrieval of a child user is canceled.
     */
    void onCancel();
}
