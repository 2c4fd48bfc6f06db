/*
 * Wraps runtime permission requests with static state. requestPermissions records the permission
 * array under its request code, and the host activity must forward its result to
 * onRequestPermissionsResult, which reports to the one shared callback set by setCallback.
 */
package com.pelmevo.gamesdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

public class PermissionHelper {

    /**
     * Entries are never removed; a reused request code overwrites its array.
     */
    private static Map<Integer, String[]> pendingRequests = new HashMap();
    /**
     * A later setCallback replaces the earlier one for every request.
     */
    private static PermissionCallback callback;


    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        pendingRequests.put(requestCode, permissions);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        for (Integer code : pendingRequests.keySet()) {
            if (code == requestCode) {
                // Only the first permission's result decides the outcome; an empty result array
                // counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (callback != null) {
                        callback.onGranted(code);
                    }
                } else {
                    // The rationale check looks at the first recorded permission; false here is
                    // reported as never-ask-again.
                    boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, pendingRequests.get(code)[0]);
                    if (shouldShowRequestPermissionRationale) {
                        if (callback != null) {
                            callback.onShowRationale(code);
                        }
                    } else {
                        if (callback != null) {
                            callback.onNeverAskAgain(code);
                        }
                    }
                }
            }
        }
    }

    public static void setCallback(PermissionCallback callback) {
        PermissionHelper.callback = callback;
    }
}
