/*
 * Panel contract that shows a name, a User or a message, plus refresh.
 */
package com.pelmevo.gamesdk.mvc.views;

import com.pelmevo.gamesdk.bean.User;

public interface UserPanel {
    void showName(String name);

    void showUser(User user);

    void showMessage(String message);

    void refresh();

}
