/*
 * View contract that shows a User or a message, with loading hooks.
 */
package com.pelmevo.gamesdk.mvc.views;

import com.pelmevo.gamesdk.bean.User;

public interface UserActivityView {
    void showLoading();

    void hideLoading();

    void showUser(User user);

    void showMessage(String message);
}
