/*
 * Feeds a ListView from either the user list or the share-user list; which constructor runs fixes
 * the choice, recorded in shareMode, and the other list stays null. Each bind stores the row's
 * position in its view id for the shared click listeners. The highlighted name follows
 * selectedPosition, which starts at 0 and is also set by the delete listener, where -1 means no
 * row.
 */
package com.pelmevo.gamesdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.List;

class UserListAdapter extends BaseAdapter {

    final UserListManager host;

    Context context;

    LayoutInflater inflater;

    List<User> users;

    List<ShareUser> shareUsers;

    int selectedPosition = 0;

    public boolean shareMode;

    public UserListAdapter(UserListManager manager, Context context, List users) {
        this.host = manager;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.shareMode = false;
    }

    /**
     * The two constructors differ only in whether the list comes before or after the context.
     */
    public UserListAdapter(UserListManager manager, List shareUsers, Context context) {
        this.host = manager;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.shareUsers = shareUsers;
        this.shareMode = true;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Moves the highlight without a full refresh and returns early when the position is already
     * selected. The old row is cleared only if its adapter position is in the visible range. An
     * offscreen row has its state reset by getView when it is bound again.
     */
    public void updateSelection(View view, int position, ListView listView) {
        if (position == selectedPosition) {
            return;
        }
        int firstVisible = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        int lastVisible = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
        int previousPosition = selectedPosition;
        // Only the previously selected row that is still on screen has a view to clear
        if (previousPosition >= firstVisible && previousPosition <= lastVisible) {
            // Child index example: getFirstVisiblePosition 5 with one header gives firstVisible 4,
            // so adapter row 6 is child 2.
            ViewHolder previousHolder = (ViewHolder) listView.getChildAt(previousPosition - firstVisible).getTag();
            previousHolder.nameText.setSelected(false);
        }
        ViewHolder currentHolder = (ViewHolder) view.getTag();
        currentHolder.nameText.setSelected(true);
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return shareMode ? shareUsers.size() : users.size();
    }

    @Override
    public Object getItem(int i) {
        return shareMode ? shareUsers.get(i) : users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        User user = null;
        ShareUser shareUser = null;
        if (shareMode) {
            shareUser = shareUsers.get(i);
        } else {
            user = users.get(i);
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(ResourceUtil.getLayoutId(host.context, "trl_item_usermeanagerpopupwindow_layout"), parent, false);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind because a recycled view may still hold another row's position, and
        // the click listener reads this id back as the list index.
        convertView.setId(i);
        convertView.setOnClickListener(host.userClickListener);
        if (shareMode) {
            // Share rows hide the delete icon. User rows show the mobile number when the user type
            // is 2 and getmName otherwise.
            holder.deleteIcon.setVisibility(View.GONE);
            holder.nameText.setText(shareUser.getName());
            host.setIcon(holder.userTypeIcon, shareUser);
        } else {
            holder.deleteIcon.setId(i);
            holder.deleteIcon.setOnClickListener(host.shareClickListener);
            if (user.getUserType() == 2) {
                holder.nameText.setText(user.getMobile());
            } else {
                holder.nameText.setText(user.getmName());
            }
            host.setIcon(holder.userTypeIcon, user);
        }
        // Set both ways so a recycled view never keeps an earlier row's highlight.
        if (i == selectedPosition) {
            holder.nameText.setSelected(true);
        } else {
            holder.nameText.setSelected(false);
        }
        return convertView;
    }
}
