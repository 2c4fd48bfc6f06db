/*
 * Shows a User or plain text, with hooks to show and hide loading.
 */
package com.pelmevo.gamesdk.mvc.views;

import com.pelmevo.gamesdk.bean.User;

public interface UserDetailView {
    void showLoading();
    void hideLoading();
    void showUser(User user);
    void showText(String text);
}
