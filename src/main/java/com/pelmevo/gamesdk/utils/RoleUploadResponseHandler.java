/*
 * Turns the reply to a role upload into an SDK event with an empty Bundle. In onError, a JSON body
 * with code 0, or with no code, gives event 17, and any other code gives 18. onSuccess always
 * gives 18.
 */
package com.pelmevo.gamesdk.utils;

import android.os.Bundle;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RoleUploadResponseHandler implements ResultCallback {
    @Override
    public void onError(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.optInt("code");
            OnSDKEventListener sdkEventListener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
            // With no registered listener the reply is dropped.
            if (sdkEventListener != null) {
                Bundle bundle = new Bundle();
                if (code == 0) {
                sdkEventListener.onEvent(17, bundle);
                } else {
                sdkEventListener.onEvent(18, bundle);
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON sends no event.
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String s) {
        OnSDKEventListener sdkEventListener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if (sdkEventListener != null) {
            Bundle bundle = new Bundle();
            sdkEventListener.onEvent(18, bundle);
        }
    }
}
