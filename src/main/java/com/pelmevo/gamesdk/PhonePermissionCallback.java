/*
 * Handles the READ_PHONE_STATE request made with code 10. A grant runs initsdk. A permanent
 * refusal reports -4 with event 16 and shows a toast. A rationale request shows the confirm
 * dialog, whose listener asks again.
 */
package com.pelmevo.gamesdk;

import com.pelmevo.gamesdk.utils.PermissionCallback;

class PhonePermissionCallback implements PermissionCallback {
    final PelmevoGamesApi api;

    PhonePermissionCallback(PelmevoGamesApi api) {
        this.api = api;
    }

    @Override
    public void onGranted(int code) {
        // Other request codes are ignored.
        if (code == 10) {
            api.initsdk();
        }
    }

    @Override
    public void onNeverAskAgain(int code) {
        if (code == 10) {
            // The game hears the failure only when an init listener was given.
            if (api.mOnInitSdkListener != null) {
                api.mOnInitSdkListener.onEvent(-4, 16);
            }
            api.toastShow("手机状态权限被禁用，请在权限管理修改,请重启游戏并授权手机状态权限");
        }
    }

    @Override
    public void onShowRationale(int code) {
        // Unlike the other two handlers, this one runs for any code. It reuses the shared confirm
        // dialog with a new message and listener.
        api.mPermissionsConfirmDialog.setMessage("获取手机状态是为了您完整地体验游戏!不对您的隐私产生影响！");
        api.mPermissionsConfirmDialog.setListener(new PhonePermissionDialogListener(this));
        api.mPermissionsConfirmDialog.show();
    }
}
