/*
 * Handles the reply to LoginPresenter.requestAuthCode and updates the presenter's UserPanel with
 * either the auth code or a message.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.interfaces.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AuthCodeCallback implements ResultCallback {
    private final LoginPresenter presenter;

    AuthCodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        presenter.view.refresh();
        presenter.view.showMessage(data);
    }

    @Override
    public void onError(String content) {
        // 情况分为两种
        try {
            JSONObject jsonObject = new JSONObject(content);
            // A missing or non-integer code defaults to -1. Only an explicit code 0 takes the
            // success path, which passes data.authcode to showName.
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                // 成功获取
                JSONObject authData = jsonObject.getJSONObject("data");
                String authCode = authData.optString("authcode");
                presenter.view.showName(authCode);
            } else {
                String message = jsonObject.optString("msg");
                presenter.view.showMessage(message);
                presenter.view.refresh();
            }
        } catch (JSONException e) {
            presenter.view.refresh();
            e.printStackTrace();
        }
    }
}
