/*
 * Receives the stored share users, or null when none exist or reading failed.
 */
package com.pelmevo.gamesdk.storage;

import com.pelmevo.gamesdk.bean.ShareUser;

import java.util.List;

public interface ShareUsersCallback {

    public void onShareUsersLoaded(List<ShareUser> users);

}
