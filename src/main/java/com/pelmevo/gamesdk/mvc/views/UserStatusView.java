/*
 * Shows a User or a message, with a hook for the start.
 */
package com.pelmevo.gamesdk.mvc.views;

import com.pelmevo.gamesdk.bean.User;

public interface UserStatusView {
    void onStart();

    void showUser(User user);

    void showMessage(String message);
}
