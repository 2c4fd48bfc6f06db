/*
 * Handles the unbind-mode buttons of BindPhoneView: sending a code of type "unbind" to the stored
 * phoneNumber, verifying the typed code, and closing through the callback. The number comes from
 * the view rather than from user input, so the empty check guards a blank stored number.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.TextUtils;
import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class PhoneCodeClickListener implements View.OnClickListener {

    final BindPhoneView owner;

    PhoneCodeClickListener(BindPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == owner.sendCodeUnbind.getId()) { // 发送验证码
            if (TextUtils.isEmpty(owner.phoneNumber)) {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
            } else {
                owner.loadingDialog.show();// 加载弹窗
                owner.presenter.sendUnbindCode(owner.phoneNumber,"unbind");
            }
        } else if (v.getId() == owner.commitButtonUnbind.getId()) { //  解绑按钮
            // A code made only of spaces counts as empty; the trimmed code is what gets sent.
            if (TextUtils.isEmpty(owner.codeInput.getText().toString().trim())) {
                PelmevoGamesApi.getInstance().toastShow("验证码不能为空");
            } else {

                owner.loadingDialog.show();
                String idCode = owner.codeInput.getText().toString().trim();
                owner.presenter.verifyUnbindCode(owner.phoneNumber, idCode);
            }
        } else if (v.getId() == owner.backLayout.getId()) { // 关闭弹窗
            if (owner.listener == null) return;
            owner.listener.onReturn();
        }
    }
}
