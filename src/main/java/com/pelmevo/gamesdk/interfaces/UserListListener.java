/*
 * Callback that receives a list of User objects in one call.
 */
package com.pelmevo.gamesdk.interfaces;

import com.pelmevo.gamesdk.bean.User;

import java.util.List;

public interface UserListListener {
    void onUsers(List<User> users);
}
