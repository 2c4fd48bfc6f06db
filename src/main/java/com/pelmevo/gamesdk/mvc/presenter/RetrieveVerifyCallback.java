/*
 * Passes the result of PasswordRetrieveRequest.verifyRetrieveCode to the view through showCode, as
 * the top-level code, the message and a nested data code. onSuccess calls hideEmpty and shows msg
 * as text.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.interfaces.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RetrieveVerifyCallback implements ResultCallback {

  final PasswordRetrieveRequest request;

  RetrieveVerifyCallback(PasswordRetrieveRequest request) {
    this.request = request;
  }

  @Override
  public void onError(String msg) {
    try {
      JSONObject object = new JSONObject(msg);
      // optInt returns 0 when "code" is missing, so such a reply takes the success branch below.
      int code = object.optInt("code");
      String value = object.optString("msg");
      JSONObject data = null;
      int data_code = 0;
      // The nested "data" object is read only on code 0, and getJSONObject throws if it is absent,
      // which skips showCode. For other codes data_code stays 0, so code 4 gives showCode(4, msg,
      // 0).
      if (code == 0) {
        data = object.getJSONObject("data");
        data_code = data.optInt("code");
      }
      request.view.showCode(code, value, data_code);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSuccess(String msg) {
    request.view.hideEmpty();
    request.view.showText(msg);
  }

}
