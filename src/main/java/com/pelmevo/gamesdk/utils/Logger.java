/*
 * Writes info or error entries to logcat under one tag, only while JConstant.DEBUG is true.
 */
package com.pelmevo.gamesdk.utils;

import android.util.Log;

import com.pelmevo.gamesdk.constant.JConstant;

public class Logger {
    private static final String TAG = "PelmeVo";

    public static final void logInfo(Object... infos) {
        if(JConstant.DEBUG) {
            String content = "args is empty";
            // Each argument is followed by a space, so logInfo("a", 1) logs "a 1 ". Null or no
            // arguments log "args is empty", and a null element prints as "null".
            if( infos != null && infos.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (Object info : infos) {
                    builder.append(info);
                    builder.append(" ");
                }
                content = builder.toString();
            }
            Log.i(TAG,content);
        }
    }

    public static final void logError(Object... infos) {
        if(JConstant.DEBUG) {
            String content = "args is empty";
            // Same joining as logInfo, written at error level.
            if( infos != null && infos.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (Object info : infos) {
                    builder.append(info);
                    builder.append(" ");
                }
                content = builder.toString();
            }
            Log.e(TAG,content);
        }
    }
}
