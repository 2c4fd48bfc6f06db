/*
 * onLogin carries the logged-in User, while onLoggedInElsewhere and onSwitchAccount carry nothing.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * The quick login page of the last user.
 */
public interface QuickLoginPageCallback {
    void onSwitchAccount();
    void onLogin(User user);
    void onLoggedInElsewhere();
}
