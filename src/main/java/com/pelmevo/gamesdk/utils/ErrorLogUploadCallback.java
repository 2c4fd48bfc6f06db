/*
 * Handles the reply to an error-log upload. onError parses its message as JSON and deletes the
 * stored log file when code is 0; optInt also returns 0 if code is missing. Text that is not JSON
 * is only printed, and the file stays. onSuccess only logs.
 */
package com.pelmevo.gamesdk.utils;

import android.content.Context;

import com.pelmevo.gamesdk.interfaces.ResultCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

final class ErrorLogUploadCallback implements ResultCallback {
    final Context context;
    ErrorLogUploadCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onError(String errMsg) {
        try {
            Logger.logError(errMsg);
            JSONObject result = new JSONObject(errMsg);
            int code = result.optInt("code");
            //如果返回正常，则删除异常日志
            if(code == 0) {
                Logger.logError("要上传的异常信息成功");
                File file = new File(context.getFilesDir(), "jjyx_error.log");
                if(file.isFile() && file.exists()) {
                    file.delete();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result) {
        Logger.logError(result+"上传异常");
    }
}
