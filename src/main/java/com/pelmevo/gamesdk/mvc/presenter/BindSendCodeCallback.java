/*
 * Sends the outcome of a phone-bind code request from PhoneBindRequest.sendBindCode to that
 * request's UserView. onError reads msg as a JSON object holding an integer "code" and a "msg"
 * text. onSuccess shows msg exactly as it arrived.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class BindSendCodeCallback implements ResultCallback {

  /**
   * The owning request; its view field is read on every callback without a null check, so it must
   * be set before a reply arrives.
   */
  final PhoneBindRequest request;

  BindSendCodeCallback(PhoneBindRequest request) {
    this.request = request;
  }

  @Override
  public void onError(String msg) {
    Logger.logInfo("绑定手机==" + msg);
    // showLoading runs before parsing, so it happens even when msg is not valid JSON.
    request.view.showLoading();
    try {
      JSONObject object = new JSONObject(msg);
      // getInt throws JSONException when "code" is missing or not numeric; the catch below then
      // prints the trace and shows nothing further.
      int code = object.getInt("code");
      String text = object.optString("msg");
      // Code 0 shows a fixed confirmation and then calls hideLoading. Any other code shows the
      // server's "msg", or an empty string when that key is absent.
      if (code == 0) {
        request.view.showMessage("验证码已发送!");
        request.view.hideLoading();
      } else {
        request.view.showMessage(text);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSuccess(String msg) {
    request.view.showLoading();
    request.view.showMessage(msg);
  }

}
