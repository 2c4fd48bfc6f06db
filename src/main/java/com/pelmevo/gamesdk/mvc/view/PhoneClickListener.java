/*
 * Handles the bind-mode buttons of BindPhoneView: the clear icon empties the phone field, the send
 * button requests a code of type "bind", the commit button submits phone and code through the
 * presenter, and the close area returns through the callback. Each request path trims input,
 * rejects blanks with a toast and shows the loading dialog before calling the presenter.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.TextUtils;
import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class PhoneClickListener implements View.OnClickListener {


    final BindPhoneView owner;

    PhoneClickListener(BindPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == owner.clearButton.getId()) { // 清除手机号码
            // Emptying the field also hides this icon through PhoneClearWatcher.
            owner.phoneInput.setText("");
        } else if (v.getId() == owner.sendCodeButton.getId()) { // 发送验证码
            String phone = owner.phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
                return;
            }
            owner.loadingDialog.show();// 加载弹窗
            owner.presenter.sendUnbindCode(phone,"bind");
        } else if (v.getId() == owner.commitButton.getId()) { // 提交绑定
            String phone = owner.phoneInput.getText().toString().trim();
            String idCode = owner.identityCodeInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(idCode)) {
                PelmevoGamesApi.getInstance().toastShow("验证码不能为空");
                return;
            }

            owner.loadingDialog.show();// 加载弹窗
            owner.presenter.unbindPhone(phone, idCode);

        } else if (v.getId() == owner.backLayout.getId()) { // 关闭弹窗
            // Without a callback the close tap is ignored.
            if (owner.listener == null) return;
            owner.listener.onReturn();
        }
    }
}
