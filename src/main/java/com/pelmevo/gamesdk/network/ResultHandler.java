/*
 * Delivers request results to callbacks on the handler's thread and routes forced-offline notices
 * to the SDK. Codes 1 and 2 both send text containing braces to onError. A null or empty result
 * goes to onError(""), and any other text goes to onSuccess(""). Code 3 calls forcedOffline with
 * the message text.
 */
package com.pelmevo.gamesdk.network;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.ResultCallback;

class ResultHandler extends Handler {
    final HttpClient client;

    ResultHandler(HttpClient client) {
        super();
        this.client = client;
    }

    @Override
    public void handleMessage(Message message) {
        // Every delivered message, code 3 included, resets the shared host retry counter, so the
        // next request starts from zero attempts.
        ApiUrls.resetRetryCount();
        ResultCallback resultCallback;
        String errorMessage;
        switch (message.what) {
            case 1:
                // obj may be null, and every branch checks it before calling the callback.
                resultCallback = (ResultCallback) message.obj;
                String resultJson = message.getData().getString("result");
                if (TextUtils.isEmpty(resultJson)) {
                    if (resultCallback != null) {
                        resultCallback.onError("");
                    }
                } else if (resultJson.equals("")) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess("");
                    }
                } else if (resultJson.contains("{") && resultJson.contains("}")) {
                    if (resultCallback != null) {
                        resultCallback.onError(resultJson);
                    }
                } else if (resultJson.equals("N200_OUT")) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess("");
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onSuccess("");
                    }
                }
                break;
            case 2:
                resultCallback = (ResultCallback) message.obj;
                String response = message.getData().getString("result");
                if (TextUtils.isEmpty(response)) {
                    if (resultCallback != null) {
                        resultCallback.onError("");
                    }
                } else if (response.equals("")) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess("");
                    }
                } else if (response.equals("")) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess("无法链接服务器");
                    }
                } else if (response.contains("{") && response.contains("}")) {
                    if (resultCallback != null) {
                        resultCallback.onError(response);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onSuccess("");
                    }
                }
                break;
            case 3:
                // notifyForcedOffline sets no obj, so only the bundle text is read here.
                errorMessage = message.getData().getString("result");
                PelmevoGamesApi.getInstance().forcedOffline(errorMessage);
                break;
            default:
                break;
        }
    }
}
