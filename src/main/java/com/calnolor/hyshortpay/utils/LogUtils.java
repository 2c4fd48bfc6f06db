/*
 * Writes debug and info lines to the log under the HYShortPay tag; the two-argument info joins
 * label and message with no separator.
 */
package com.calnolor.hyshortpay.utils;

import android.util.Log;

/**
 * The module's log lines, under one tag.
 */
public class LogUtils {
    private static final String TAG = "HYShortPay";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void info(String label, String message) {
        Log.i(TAG, label + message);
    }
}
