/*
 * Shows a User or a message, with a hook to retry.
 */
package com.pelmevo.gamesdk.mvc.views;

import com.pelmevo.gamesdk.bean.User;

public interface UserNameView {
    void showUser(User user);

    void showMessage(String message);

    void onRetry();
}
