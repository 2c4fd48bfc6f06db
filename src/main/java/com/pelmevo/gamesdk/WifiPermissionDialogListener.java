/*
 * Handles the buttons of the Wi-Fi-state rationale dialog. Confirm requests ACCESS_WIFI_STATE
 * again with code 11, the code WifiPermissionCallback acts on. Cancel only shows a toast, and init
 * does not continue.
 */
package com.pelmevo.gamesdk;

import com.pelmevo.gamesdk.utils.PermissionHelper;
import com.pelmevo.gamesdk.view.ConfirmCancelListener;

class WifiPermissionDialogListener implements ConfirmCancelListener {
    final WifiPermissionCallback outer;

    WifiPermissionDialogListener(WifiPermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        // The request goes through the API's current activity, reached via the outer callback.
        PermissionHelper.requestPermissions(outer.api.mActivity,
                new String[]{"android.permission.ACCESS_WIFI_STATE"},
                11);
    }

    @Override
    public void onCancel() {
        outer.api.toastShow("手机WIFI状态权限被禁用，请在权限管理修改,请重启游戏并授权手机状态权限");
    }
}
