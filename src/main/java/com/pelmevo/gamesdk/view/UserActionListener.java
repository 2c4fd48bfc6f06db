/*
 * A list owner implements this to learn when either kind of entry is picked, when the list empties
 * and when it shows or hides.
 */
package com.pelmevo.gamesdk.view;

import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;

public interface UserActionListener {

    void onEmptyStateChanged(boolean hasData);

    void onVisibilityChanged(boolean visible);

    void onUserSelected(int position, User selectedUser);

    void onShareUserSelected(int position, ShareUser selectedShare);

}
