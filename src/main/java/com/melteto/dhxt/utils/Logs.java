/*
 * Logs its arguments at info or error level under one fixed tag, joining each argument's text with
 * a trailing space. A null or empty argument array logs a fixed placeholder instead.
 */
package com.melteto.dhxt.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logs {
    private static final String TAG = "LJW";

    public static final void i(final Object... args) {
        if (args != null && args.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (Object arg : args) {
                // StringBuilder prints a null element as "null", so ("a", null, 3) logs "a null 3
                // ".
                sb.append(arg).append(" ");

            }
            Log.i(TAG,sb.toString());
        } else {
            Log.i(TAG,"args is empty");
        }
    }
    public static final void e(final Object... args) {
        if (args != null && args.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (Object arg : args) {
                sb.append(arg).append(" ");

            }
            Log.e(TAG,sb.toString());
        } else {
            Log.e(TAG,"args is empty");
        }
    }
}
