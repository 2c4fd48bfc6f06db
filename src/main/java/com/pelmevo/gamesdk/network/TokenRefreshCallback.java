/*
 * Handles the reply to a token refresh started by retryAfterRefresh. When the parsed user code is
 * 0, it saves the user to the local database and the session, then requeues the original request
 * thread. Otherwise it delivers a result under the original message code.
 */
package com.pelmevo.gamesdk.network;

import android.app.Activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;
import com.pelmevo.gamesdk.storage.UserDbManager;

class TokenRefreshCallback implements ResultCallback {
    final HttpClient mClient;
    final Thread thread;
    final int callbackCode;
    final ResultCallback callback;
    final String callbackMsg;

    TokenRefreshCallback(HttpClient client, Thread thread, int callbackCode, ResultCallback primaryCallback, String fallbackResult) {
        this.mClient = client;
        this.thread = thread;
        this.callbackCode = callbackCode;
        this.callback = primaryCallback;
        this.callbackMsg = fallbackResult;
    }

    @Override
    public void onError(String error) {
        // ResultHandler sends text containing braces to onError, so a JSON refresh reply is
        // handled here.
        User userInfo = ResponseParser.parseUser(error);
        Activity mActivity = PelmevoGamesApi.getInstance().getmActivity();
        if (userInfo.code == 0) {
            UserDbManager.getInstance(mActivity).updateUser(userInfo);
            PelmevoGamesApi.getInstance().getmSessionManager().updateUser(userInfo);
            // Runs the same Thread object's run() again on a pool thread; its URL and params were
            // fixed when it was first queued.
            mClient.executor.execute(thread);
        } else {
            // On failure the refresh reply is delivered, not the original response.
            mClient.sendResult(callbackCode, error, callback);
        }
    }

    @Override
    public void onSuccess(String result) {
        // Ignores the refresh text and delivers the original response stored at construction.
        mClient.sendResult(callbackCode, callbackMsg, callback);
    }
}
