/*
 * Reports the result of RebindPhoneRequest.sendRebindCode. onError hides loading first and then
 * reads msg as JSON. Code 0 calls showLoading and shows a fixed confirmation; other codes show the
 * "msg" field. onSuccess hides loading and shows msg.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.interfaces.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RebindSendCodeCallback implements ResultCallback {

  final RebindPhoneRequest request;

  RebindSendCodeCallback(RebindPhoneRequest request) {
    this.request = request;
  }

  @Override
  public void onError(String msg) {
    request.view.hideLoading();
    try {
      JSONObject object = new JSONObject(msg);
      // A missing or non-numeric code throws into the catch, which leaves loading hidden and shows
      // no message.
      int code = object.getInt("code");
      String text = object.optString("msg");
      if (code == 0) {
        request.view.showLoading();
        request.view.showMessage("验证码已发送!");
      } else {
        request.view.showMessage(text);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSuccess(String msg) {
    request.view.hideLoading();
    request.view.showMessage(msg);
  }

}
