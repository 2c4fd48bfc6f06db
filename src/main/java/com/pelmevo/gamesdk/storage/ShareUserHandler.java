/*
 * Delivers ReadShareUsersTask results on the Looper of the thread that created the handler.
 * Message 1 passes the parsed list to ShareUserManager's current callback, message 2 passes null,
 * and any other code is ignored.
 */
package com.pelmevo.gamesdk.storage;

import android.os.Handler;
import android.os.Message;

import com.pelmevo.gamesdk.bean.ShareUser;

import java.util.List;

class ShareUserHandler extends Handler {

    final ShareUserManager owner;

    public ShareUserHandler(ShareUserManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:     // 读取成功
                List<ShareUser> users = (List<ShareUser>) msg.obj;
                if (owner.callback != null)
                    owner.callback.onShareUsersLoaded(users);
                break;
            case 2:     // 读取失败
                if (owner.callback != null)
                    owner.callback.onShareUsersLoaded(null);
                break;
        }
    }
}
