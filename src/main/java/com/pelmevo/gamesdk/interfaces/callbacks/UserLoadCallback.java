package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * onError takes no arguments, so no failure reason reaches the implementation.
 */
public interface UserLoadCallback {
    void onStart();
    void onLoaded(User user);
    void onError();
}
