/*
 * Handles taps on child-account rows in ChildManagerView. The row view's id is its index in
 * owner.childUsers, set in renderChildren, so the tapped child is looked up by that id. Status 0
 * and 2 only show a toast; any other status asks for confirmation in a dialog that is created once
 * and reused, with a new ChildSwitchListener bound to the chosen child each time.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User.ChildUser;
import com.pelmevo.gamesdk.view.MessagePopupDialog;

class ChildItemClickListener implements View.OnClickListener {

    final ChildManagerView owner;

    ChildItemClickListener(ChildManagerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ChildUser childUser = owner.childUsers.get(v.getId());

        switch (childUser.getStatus()) {
            case 0: // 禁号
                PelmevoGamesApi.getInstance().toastShow("该小号禁号中！请联系客服");
                break;
            default: // 正常
                // 弹窗询问切换
                if (owner.switchDialog == null) {
                    owner.switchDialog = new MessagePopupDialog(owner.context);
                }
                owner.switchDialog.setTitle("提示");
                owner.switchDialog.setInfo("如果切换子账号，游戏将重新开始！\n你确定要切换吗？");
                owner.switchDialog.setOkText("确定");
                owner.switchDialog.setOkListener(new ChildSwitchListener(this, childUser));
                owner.switchDialog.show();
                break;
            case 2: // 出售中
                PelmevoGamesApi.getInstance().toastShow("该小号出售中！如需登录请先取消出售");
                break;
        }

    }
}
