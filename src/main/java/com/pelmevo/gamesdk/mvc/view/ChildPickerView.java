/*
 * Builds the child list from the session user's child accounts. setChildUser appends to that same
 * list, so the session user is the one piece of state shared by the constructor and later
 * additions. The constructor fills the header, makes sure the list exists, wires the buttons and
 * renders. Every change re-renders the whole container from the list. A row click stores the
 * chosen child on the session user before calling onChildPicked.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.bean.User.ChildUser;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.ChildPickerCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.ArrayList;

/**
 * Child-account picker shown after login when the server turns child accounts on: picking a
 * usable child finishes the login as that child (onChildPicked), add opens the add-child form, and back
 * returns to the login page (onSwitchAccount).
 */
public class ChildPickerView extends BaseView implements View.OnClickListener {
    final ContainerActivity activity;
    final ChildPickerCallback callback;
    View addButton;
    View backButton;
    LinearLayout childContainer;

    public ChildPickerView(ContainerActivity activity, ChildPickerCallback callback, ProgressListener progress) {
        this.activity = activity;
        this.callback = callback;
        this.progressListener = progress;
        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(activity, "trl_child_mananger_layout"), null);
        contentView = rootView;
        TextView nameText = rootView.findViewById(ResourceUtil.getViewId(activity, "tv_child_mananger_name"));
        addButton = rootView.findViewById(ResourceUtil.getViewId(activity, "bt_child_mananger_add"));
        backButton = rootView.findViewById(ResourceUtil.getViewId(activity, "rl_child_mananger_back"));
        childContainer = rootView.findViewById(ResourceUtil.getViewId(activity, "ll_child_mananger_container"));
        User user = PelmevoGamesApi.getInstance().getmSessionManager().getUser();
        // A user with usertype above 1 is shown by mobile number; any other user is shown by name.
        nameText.setText(user.getUserType() > 1 ? user.getMobile() : user.getmName());
        // A null list is replaced by an empty one, so renderChildren can loop over it and
        // setChildUser can add to it without null checks.
        if (user.getChildUsers() == null) {
            user.setChildUsers(new ArrayList<ChildUser>());
        }
        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        renderChildren();
    }

    private void renderChildren() {
        // Old rows are removed first, so re-rendering after an addition does not show any child
        // twice.
        childContainer.removeAllViews();
        for (final ChildUser child : PelmevoGamesApi.getInstance().getmSessionManager().getUser().getChildUsers()) {
            View row = inflater.inflate(ResourceUtil.getLayoutId(activity, "trl_item_big_user_succeed_layout"), null);
            ((TextView) row.findViewById(ResourceUtil.getViewId(activity, "tv_item_big_user_succeed"))).setText(child.getName());
            TextView actionText = row.findViewById(ResourceUtil.getViewId(activity, "tv_item_big_user_succeed_sture"));
            // Status 1 gets the enter label, status 2 the on-sale label, and any other value the
            // banned label. Only status 1 rows are enabled.
            actionText.setText(child.getStatus() == 1 ? "进入游戏>>" : child.getStatus() == 2 ? "出售中" : "禁号中");
            row.setEnabled(child.getStatus() == 1);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read again at click time. A child whose status is not 1 only
                    // produces a message and is never picked.
                    if (child.getStatus() != 1) {
                        progressListener.onMessage("该小号不可用");
                        return;
                    }
                    // The choice is stored before the callback runs, so onChildPicked can read it
                    // from the session user.
                    PelmevoGamesApi.getInstance().getmSessionManager().getUser().setLastChildUser(child);
                    callback.onChildPicked();
                }
            });
            childContainer.addView(row);
        }
    }

    /**
     * A child added through the add-child form joins the list.
     */
    public void setChildUser(ChildUser childUser) {
        // The child goes into the session user's own list, which is the list renderChildren reads
        // back.
        PelmevoGamesApi.getInstance().getmSessionManager().getUser().getChildUsers().add(childUser);
        renderChildren();
    }

    @Override
    public void onBack() {
        // System back and the back button both lead to onSwitchAccount.
        callback.onSwitchAccount();
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            activity.showAddChildView();
        } else if (v == backButton) {
            callback.onSwitchAccount();
        }
    }
}
