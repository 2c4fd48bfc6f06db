/*
 * Handles the buttons of the phone-state rationale dialog. Confirm requests READ_PHONE_STATE again
 * with code 10, the code PhonePermissionCallback acts on. Cancel only shows a toast, and init does
 * not continue.
 */
package com.pelmevo.gamesdk;

import com.pelmevo.gamesdk.utils.PermissionHelper;
import com.pelmevo.gamesdk.view.ConfirmCancelListener;

class PhonePermissionDialogListener implements ConfirmCancelListener {
    final PhonePermissionCallback outer;

    PhonePermissionDialogListener(PhonePermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        // The request goes through the API's current activity, reached via the outer callback.
        PermissionHelper.requestPermissions(outer.api.mActivity,
                new String[]{"android.permission.READ_PHONE_STATE"},
                10);
    }

    @Override
    public void onCancel() {
        outer.api.toastShow("手机状态权限被禁用，请在权限管理修改,请重启游戏并授权手机状态权限");
    }
}
