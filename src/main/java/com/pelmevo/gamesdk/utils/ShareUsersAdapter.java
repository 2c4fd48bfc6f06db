/*
 * Stores the share-user list loaded from storage on the session manager, replacing the list
 * reference it held before.
 */
package com.pelmevo.gamesdk.utils;

import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.storage.ShareUsersCallback;

import java.util.List;

class ShareUsersAdapter implements ShareUsersCallback {
    ShareUsersAdapter(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    final SessionManager manager;

    @Override
    public void onShareUsersLoaded(List<ShareUser> list) {
            manager.shareUsers = list;
    }
}
