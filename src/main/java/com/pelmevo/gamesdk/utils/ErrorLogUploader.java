/*
 * Sends the stored error log to the server. uploadErrorLog reads the whole file, trims it and
 * passes it to postErrorLog. postErrorLog adds the device maker, model, OS release, screen
 * resolution and SDK version, then posts asynchronously. The file is deleted later by
 * ErrorLogUploadCallback, not here.
 */
package com.pelmevo.gamesdk.utils;

import android.content.Context;
import android.os.Build;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.network.HttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** 上传本地的错误日志 */
public class ErrorLogUploader {
    public static void uploadErrorLog(Context context) throws IOException {
        FileInputStream fis = null;
        try {
            // Same file name that ErrorLogUploadCallback deletes after a code-0 reply.
            File file = new File(context.getFilesDir(), "jjyx_error.log");
            // A missing file means nothing is posted; errors while reading are printed, but a
            // failing close is thrown to the caller.
            if(file.exists() && file.isFile()) {
                fis = new FileInputStream(file);
                int available = fis.available();
                // The buffer is sized from available(), which for a local file is its remaining
                // length.
                byte[] buffer = new byte[available];
                fis.read(buffer);
                postErrorLog(context, new String(buffer).trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(fis != null) {
                fis.close();
            }
        }
    }
    private static void postErrorLog(Context context, String content) {
        String factor = Build.MANUFACTURER;
        String model = Build.MODEL;
        String system = Build.VERSION.RELEASE;
        String pixel = CommonUtils.getScreenResolution(context);
        String version = PelmevoGamesApi.getInstance().getSDK_VER();

        Map<String,String> params = new HashMap<>();
        params.put("content", content);
        params.put("factor", factor);
        params.put("model", model);
        params.put("system", system);
        params.put("pixel", pixel);
        params.put("version", version);

        HttpClient.getInstance().postAsync(ApiUrls.bugDataPath, params
                ,null, new ErrorLogUploadCallback(context));
    }
}
