/*
 * Handles the reply to a request that adds a child account. onError parses the JSON body: when
 * code is 0 it builds a User.ChildUser from data.suser and hands it to ChildUserCallback;
 * otherwise it shows a message through the ProgressListener. onSuccess just shows the given text.
 * Both paths hide the progress indicator first.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.interfaces.callbacks.ChildUserCallback;
import com.pelmevo.gamesdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ChildUserHandler implements ResultCallback {

    final ProgressListener progressCallback;
    final ChildUserCallback callback;

    ChildUserHandler(ProgressListener progressCallback, ChildUserCallback callback) {
        this.progressCallback = progressCallback;
        this.callback = callback;
    }

    @Override
    public void onError(String s) {
        progressCallback.onHide();
        try {
            JSONObject object = new JSONObject(s);
            Logger.logInfo("添加小号==" + object);
            int code = object.optInt("code");
            String msg = object.optString("msg");
            // Code 0 means success and codes above 10 show the server's msg. Any other code shows
            // a generic text; for example, code 3 shows "系统错误(3)". A missing code reads as 0,
            // because optInt returns 0 when the key is absent.
            if (code == 0) {
                JSONObject dataJsonObject = object.getJSONObject("data");
                JSONObject suserObject = dataJsonObject.getJSONObject("suser");
                User.ChildUser childUser = new User.ChildUser();
                childUser.setSuid(suserObject.optString("suid"));
                childUser.setName(suserObject.optString("sname"));
                childUser.setStatus(suserObject.optInt("status"));
                if (callback != null)
                    callback.onChildUser(childUser);
            } else if (code > 10) {
                progressCallback.onMessage(msg);
            } else {
                progressCallback.onMessage(String.format("系统错误(%s)", code));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String msg) {
        progressCallback.onHide();
        progressCallback.onMessage(msg);
    }
}
