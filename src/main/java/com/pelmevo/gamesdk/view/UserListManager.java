/*
 * Drives the saved-account list inside a given root view. Construction asks UserDbManager for
 * stored users, and UserLoadCallback fills users and shareUsers, builds the UserListAdapter and
 * resizes the list. addUser puts a new account at the top unless one with the same name exists.
 * State changes go to UserActionListener, and type icons are loaded once for setIcon.
 */
package com.pelmevo.gamesdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.storage.UserDbManager;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class UserListManager {
    Context context;
    ListView userListView;
    Drawable jjIcon;
    Drawable phoneIcon;
    Drawable youkeIcon;
    UserListAdapter adapter;
    UserDbManager sdkLoader;
    List<User> users;
    UserActionListener callback;
    View rootView;
    List<ShareUser> shareUsers;


    View.OnClickListener userClickListener = new ItemClickListener(this);

    View.OnClickListener shareClickListener = new UserDeleteListener(this);


    public UserListManager(Context context, View rootView, UserActionListener loginSuccessListener) {
        this.context = context;
        this.callback = loginSuccessListener;
        this.rootView = rootView;
        userListView = (ListView) rootView.findViewById(ResourceUtil.getViewId(context, "listv_login_userlist_trl"));
        jjIcon = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ic_usertype_jj_trl"));
        phoneIcon = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ic_usertype_phone_trl"));
        youkeIcon = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ic_usertype_youke_trl"));
        sdkLoader = UserDbManager.getInstance(this.context);
        loadUsers();
    }

    /**
     * Accounts match by name only, using equals on the stored user's name, so stored names must be
     * non-null.
     */
    private boolean containsUser(User user) {
        for (User u : users) {
            if(u.getmName().equals(user.getmName())) {
                return true;
            }
        }
        return false;
    }

    private void loadUsers() {
        sdkLoader.loadUsers(new UserLoadCallback(this));
    }

    public void refreshState() {
        // true when none of the saved users is a guest (type 0)
        boolean noGuest = true;
        // Requires users to be non-null; a null list here throws NullPointerException.
        for (User user : users) {
            if(user.getUserType()==0) {
                noGuest = false;
                break;
            }
        }
        callback.onVisibilityChanged(noGuest);
    }

    public void setIcon(ImageView iconView, ShareUser user) {
        Drawable drawable= youkeIcon;
        // Types 0, 1 and 2 pick youkeIcon, jjIcon and phoneIcon; any other type picks phoneIcon
        // when CommonUtils accepts the name as a phone number, else jjIcon.
        switch (user.getType()) {
            case 0:
                drawable = youkeIcon;
                break;
            case 1:
                drawable= jjIcon;
                break;
            case 2:
                drawable= phoneIcon;
                break;
            default:
                if(CommonUtils.isValidPhone(user.getName())) {
                    drawable = phoneIcon;
                }else {
                    drawable = jjIcon;
                }
        }
        iconView.setImageDrawable(drawable);
    }

    public void setIcon(ImageView iconView, User user) {
        Drawable drawable= youkeIcon;
        // Here every type other than 0 or 1 gets phoneIcon, with no name check.
        switch (user.getUserType()) {
            case 0:
                drawable = youkeIcon;
                break;
            case 1:
                drawable= jjIcon;
                break;
            default:
                drawable= phoneIcon;
                break;
        }
        iconView.setImageDrawable(drawable);
    }

    public void addUser(User user) {
        // Creates the list if the load left it null, so containsUser can iterate it.
        if(users==null) {
            this.users = new ArrayList<>();
        }

        if(containsUser(user)) {
            return;
        }
        // The new account goes to the top and becomes the selected row, whether the adapter is
        // created here or already exists.
        this.users.add(0, user);
        if(this.adapter == null) {
            this.adapter = new UserListAdapter(this, context, users);
            this.adapter.setSelectedPosition(0);
            userListView.setAdapter(this.adapter);
        }else {
            this.adapter.setSelectedPosition(0);
            this.adapter.notifyDataSetChanged();
        }
        // Resized only while fewer than four accounts are listed; adding the fourth leaves the
        // height unchanged.
        if(users.size()<4){
            adjustListHeight();
        }
        if(this.callback!=null) {
            // Reports true because the list now holds at least one account.
            this.callback.onEmptyStateChanged(true);
        }
    }

    public void adjustListHeight() {
        CommonUtils.fitHeightToItems(userListView, rootView);
    }

    public void show() {
        // Both visibility calls ignore a null root view; GONE also frees the list's layout space.
        if(this.rootView!=null) {
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if(this.rootView!=null) {
            this.rootView.setVisibility(View.GONE);
        }
    }
}
