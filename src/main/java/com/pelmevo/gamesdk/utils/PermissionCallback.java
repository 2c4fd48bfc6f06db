/*
 * Outcomes PermissionHelper reports for a permission request, keyed by request code.
 */
package com.pelmevo.gamesdk.utils;

public interface PermissionCallback {
    void onGranted(int requestCode);

    void onShowRationale(int requestCode);

    void onNeverAskAgain(int requestCode);
}
