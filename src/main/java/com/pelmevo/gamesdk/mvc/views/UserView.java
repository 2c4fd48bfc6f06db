/*
 * View contract that shows a User or a message, with hooks to show and hide loading.
 */
package com.pelmevo.gamesdk.mvc.views;

import com.pelmevo.gamesdk.bean.User;

public interface UserView {
    void showLoading();
    void hideLoading();
    void showUser(User user);
    void showMessage(String message);
}
