/*
 * Reports the result of RegisterRequest.sendRegisterCode. onError calls showLoading and then reads
 * msg as JSON. Code 0 shows a fixed confirmation and then hideLoading; other codes show "msg".
 * onSuccess shows loading and then msg.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.interfaces.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendRegisterCodeCallback implements ResultCallback {

  final RegisterRequest request;

  SendRegisterCodeCallback(RegisterRequest request) {
    this.request = request;
  }

  @Override
  public void onError(String msg) {
    request.view.showLoading();
    try {
      JSONObject object = new JSONObject(msg);
      // A missing or non-numeric code throws into the catch, and no text is shown.
      int code = object.getInt("code");
      if (code == 0) {
        request.view.showText("验证码已发送!");
        request.view.hideLoading();
      } else {
        // getString throws when "msg" is missing, so the catch absorbs it and no text appears.
        String value = object.getString("msg");
        request.view.showText(value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSuccess(String msg) {
    request.view.showLoading();
    request.view.showText(msg);
  }

}
