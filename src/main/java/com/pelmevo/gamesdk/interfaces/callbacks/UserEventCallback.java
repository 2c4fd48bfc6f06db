package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * Adds onResume and onPause to the start, user and stop events. Only onUser carries data.
 */
public interface UserEventCallback {
    void onStart();
    void onUser(User user);
    void onStop();
    void onResume();

    void onPause();
}
