/*
 * Routes load results from the pool threads to the matching UserDbManager listener. Message 1 from
 * LoadUsersTask goes to userListCallback, and message 2 from LoadLatestUserTask goes to
 * latestUserCallback. The list may be null when the query failed, and a result with no listener
 * set is dropped.
 */
package com.pelmevo.gamesdk.storage;

import android.os.Handler;
import android.os.Message;

import com.pelmevo.gamesdk.bean.User;

import java.util.List;

class UserHandler extends Handler {

    private final UserDbManager store;

    UserHandler(UserDbManager store) {
        this.store = store;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:     // 全部用户
                List<User> users = (List<User>) msg.obj;
                if (store.userListCallback != null){
                    store.userListCallback.onUsers(users);
                }
                break;
            case 2:     // 最近的用户
                List<User> latestUser = (List<User>) msg.obj;
                if (store.latestUserCallback != null){
                    store.latestUserCallback.onUsers(latestUser);
                }
                break;
        }
    }

}
