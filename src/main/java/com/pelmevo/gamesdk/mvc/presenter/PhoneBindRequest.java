/*
 * Binds a phone in two steps. sendBindCode asks the send-code path for a code with a type the
 * caller supplies, and verifyBindCode posts phone and code to the alternate mobile-bind path. Each
 * step gets its own callback holding this object, and each callback reports through the UserView
 * field.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.UserView;
import com.pelmevo.gamesdk.network.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class PhoneBindRequest {

  /**
   * Read by both callbacks without a null check.
   */
  UserView view;

  public PhoneBindRequest(UserView view) {
    this.view = view;
  }

  public void sendBindCode(String phone, String type) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", phone);
    params.put("type", type);
    // The type comes from the caller, unlike the other send-code requests in this package, which
    // set it themselves.
    HttpClient.getInstance().postAsync(ApiUrls.sendCodePath, params, null, new BindSendCodeCallback(this));
  }

  public void verifyBindCode(String phone, String code) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", phone);
    params.put("code", code);
    // Only the phone and code are sent; no type parameter.
    HttpClient.getInstance().postAsync(ApiUrls.mobileBindPathAlt, params, null, new BindVerifyCallback(this));
  }

}
