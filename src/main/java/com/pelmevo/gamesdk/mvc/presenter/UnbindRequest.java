/*
 * Unbinds a phone through three calls that share this object's UserView. sendUnbindCode requests a
 * code with a type the caller supplies. verifyUnbindCode posts phone and code to the unbind path,
 * and unbindPhone posts them to the alternate bind path. Each call creates its own callback
 * holding this object.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.UserView;
import com.pelmevo.gamesdk.network.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class UnbindRequest {

  /**
   * Read by all three callbacks without a null check.
   */
  UserView view;

  public UnbindRequest(UserView view) {
    this.view = view;
  }

  public void verifyUnbindCode(String phone, String code) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", phone);
    params.put("code", code);
    // The only call here that targets the unbind path; its reply goes to UnbindVerifyCallback.
    HttpClient.getInstance().postAsync(ApiUrls.mobileUnbindPath, params, null, new UnbindVerifyCallback(this));
  }

  public void sendUnbindCode(String phone, String type) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", phone);
    params.put("type", type);
    // The type comes from the caller, as in PhoneBindRequest.sendBindCode.
    HttpClient.getInstance().postAsync(ApiUrls.sendCodePath, params, null, new UnbindSendCodeCallback(this));
  }

  public void unbindPhone(String phone, String code) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", phone);
    params.put("code", code);
    // Same path and parameters as PhoneBindRequest.verifyBindCode. The reply goes to
    // UnbindCallback, which logs it under the bind label.
    HttpClient.getInstance().postAsync(ApiUrls.mobileBindPathAlt, params, null, new UnbindCallback(this));
  }

}
