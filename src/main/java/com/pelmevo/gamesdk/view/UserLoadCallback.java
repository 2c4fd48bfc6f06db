/*
 * Takes the stored accounts loaded for UserListManager and writes them into its fields. With at
 * least one account it shows them, selects the first and refreshes guest state. Otherwise, on a
 * first session with shared accounts, it shows those. If neither applies, it reports the list as
 * empty.
 */
package com.pelmevo.gamesdk.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.UserListListener;

import java.util.List;

class UserLoadCallback implements UserListListener {
    final UserListManager owner;

    UserLoadCallback(UserListManager userListManager) {
        owner = userListManager;
    }

    @Override
    public void onUsers(List<User> loadedUsers) {
        owner.users = loadedUsers;
        owner.shareUsers = PelmevoGamesApi.getInstance().getmSessionManager().getShareUsers();
        // A null result and an empty one both fall through to the shared-account branch.
        if(owner.users!=null&&owner.users.size()>=1) {
            owner.adapter = new UserListAdapter(owner, owner.context, owner.users);
            //设置适配器
            owner.userListView.setAdapter(owner.adapter);
            //记录选中的值
            owner.callback.onUserSelected(0, loadedUsers.get(0));
            owner.adjustListHeight();
            //刷新注册状态
            owner.refreshState();
        }else {
            if(PelmevoGamesApi.getInstance().getmSessionManager().firstIn && owner.shareUsers!=null&& owner.shareUsers.size()>0) {
                // This adapter constructor takes the shared-user list before the context, unlike
                // the one above; refreshState is not called for shared users.
                owner.adapter = new UserListAdapter(owner, owner.shareUsers, owner.context);
                //设置适配器
                owner.userListView.setAdapter(owner.adapter);
                //记录选中的值
                owner.callback.onShareUserSelected(0, owner.shareUsers.get(0));
                owner.adjustListHeight();
            }
            else {
                owner.callback.onEmptyStateChanged(false);
            }
        }
    }
}
