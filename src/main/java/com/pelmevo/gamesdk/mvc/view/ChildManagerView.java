/*
 * Lists the session user's child accounts and lets the player add one, go back, or switch to
 * another child. loadData reads the children and the current child from the session user, shows
 * the current child's name and calls renderChildren, which inflates one row per child. Rows other
 * than the current child get the shared ChildItemClickListener, which finds the child by the row's
 * id, while back and add taps go to the ChildManagerCallback.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.bean.User.ChildUser;
import com.pelmevo.gamesdk.interfaces.callbacks.ChildManagerCallback;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.MessagePopupDialog;

import java.util.List;

/**
 * 小号管理界面
 */
public class ChildManagerView extends BaseView implements View.OnClickListener{

    Context context;

    /**
     * onAddChild adds a child, onReturn leaves, onSwitchChild switches to the chosen child.
     */
    ChildManagerCallback listener;
    // 名字
    TextView nameText;
    // 添加按钮
    View addButton;
    LinearLayout childContainer;

    // 返回键
    View backButton;

    // 小号列表
    List<ChildUser> childUsers;
    /**
     * The child currently in use; its name fills nameText and its row is highlighted and not
     * clickable.
     */
    ChildUser lastChildUser;

    /**
     * Created on first use by ChildItemClickListener and reused for later taps.
     */
    MessagePopupDialog switchDialog;
    /**
     * Initialised before the constructor body, so it exists when rows are rendered from loadData.
     */
    View.OnClickListener itemClickListener = new ChildItemClickListener(this);

    public ChildManagerView(Context context, ChildManagerCallback listener) {
        this.context = context;
        this.listener = listener;

        initViews(context);
        loadData();
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView =  inflater.inflate(ResourceUtil.getLayoutId(context, "trl_child_mananger_layout"), null);
        contentView = rootView;
        nameText = rootView.findViewById(ResourceUtil.getViewId(this.context, "tv_child_mananger_name"));
        addButton = rootView.findViewById(ResourceUtil.getViewId(this.context, "bt_child_mananger_add"));
        childContainer = rootView.findViewById(ResourceUtil.getViewId(this.context, "ll_child_mananger_container"));
        backButton = rootView.findViewById(ResourceUtil.getViewId(this.context, "rl_child_mananger_back"));

        bindClicks();
    }

    private void loadData() {
        User user = PelmevoGamesApi.getInstance().getmSessionManager().getUser();

        childUsers = user.getChildUsers();
        lastChildUser = user.getLastChildUser();
        // Requires getLastChildUser to return a child, whose name fills the header.
        nameText.setText(lastChildUser.getName());

        // 小号
        renderChildren();
    }

    private void renderChildren() {
        // A null or empty list returns before removeAllViews, leaving the container as it is.
        if (childUsers == null || childUsers.size() <= 0) return;

        childContainer.removeAllViews();
        for (int i=0;i<childUsers.size();i++) {
            ChildUser user = childUsers.get(i);
            View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "trl_item_big_user_succeed_layout"), null);
            // The id is the row's index in childUsers; ChildItemClickListener relies on this to
            // look the child back up.
            view.setId(i);
            TextView nameText = view.findViewById(ResourceUtil.getViewId(context, "tv_item_big_user_succeed"));
            TextView actionText = view.findViewById(ResourceUtil.getViewId(context,"tv_item_big_user_succeed_sture"));

            nameText.setText(user.getName());

            // 当前小号
            if (user.getSuid().equals(lastChildUser.getSuid())) {
                nameText.setTextColor(Color.parseColor("#FF661A"));
            } else { // 其他小号
                nameText.setTextColor(Color.parseColor("#333333"));

                view.setOnClickListener(itemClickListener);
            }

            // Statuses other than 0, 1 and 2 leave the row's enabled state and label as inflated.
            switch (user.getStatus()) {
                case 0: // 禁号中
                    nameText.setEnabled(false);
                    actionText.setEnabled(false);
                    actionText.setText("禁号中");
                    break;
                case 1: // 正常
                    nameText.setEnabled(true);
                    actionText.setEnabled(true);
                    actionText.setText("进入游戏>>");
                    break;
                case 2: // 出售中
                    nameText.setEnabled(false);
                    actionText.setEnabled(false);
                    actionText.setText("出售中");
                    break;
            }

            // Each row is 330 by 45 dp with a 16 dp gap above it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dipToPx(context, 330),
                    CommonUtils.dipToPx(context, 45));
            params.topMargin = CommonUtils.dipToPx(context, 16);

            // Inserting at index 0 reverses the list on screen: children A, B, C are shown as C,
            // B, A.
            childContainer.addView(view, 0, params);

        }

    }

    private void bindClicks() {
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * 添加小号
     */
    public void addChildUser(ChildUser childUser) {
        // Appends to the session user's child list, then redraws all rows from childUsers.
        PelmevoGamesApi.getInstance().getmSessionManager().getUser().getChildUsers().add(childUser);
        renderChildren();
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * 后退
     */
    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onReturn();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) {
            listener.onReturn();
        } else if (v.getId() == addButton.getId()) {
            listener.onAddChild();
        }
    }


}
