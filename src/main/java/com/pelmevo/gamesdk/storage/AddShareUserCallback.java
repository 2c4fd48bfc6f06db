/*
 * Chains a load to a write: once ShareUserManager reports the current list, or null, this starts a
 * WriteShareUsersTask that merges the one new user into it.
 */
package com.pelmevo.gamesdk.storage;

import com.pelmevo.gamesdk.bean.ShareUser;

import java.util.List;

class AddShareUserCallback implements ShareUsersCallback{

    final ShareUserManager owner;
    final ShareUser user;

    AddShareUserCallback(ShareUserManager owner, ShareUser user){
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onShareUsersLoaded(List<ShareUser> users) {
        WriteShareUsersTask writeUser = new WriteShareUsersTask(owner, user, users);
        writeUser.start();
    }

}
