/*
 * Shows a User or a message, and can hide loading but not show it.
 */
package com.pelmevo.gamesdk.mvc.views;

import com.pelmevo.gamesdk.bean.User;

public interface UserInfoView {
    void showUser(User user);

    void showMessage(String message);

    void hideLoading();
}
