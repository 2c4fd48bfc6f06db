/*
 * Registers by phone in two steps that share this object's view. sendRegisterCode asks the
 * send-code path for a code with type "reg", and SendRegisterCodeCallback reports the outcome.
 * register posts phone and code to the mobile-registration path, and RegisterCallback handles the
 * reply.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.UserDetailView;
import com.pelmevo.gamesdk.network.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest {

  /**
   * Read by both callbacks without a null check.
   */
  UserDetailView view;

  public RegisterRequest(UserDetailView view) {
    this.view = view;
  }

  public void sendRegisterCode(String phone) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", phone);
    params.put("type", "reg");
    HttpClient.getInstance().postAsync(ApiUrls.sendCodePath, params, null, new SendRegisterCodeCallback(this));
  }

  public void register(String phone, String code) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", phone);
    params.put("code", code);
    // No type parameter is sent here; only the send-code step is tagged.
    HttpClient.getInstance().postAsync(ApiUrls.mobileRegPath, params, null, new RegisterCallback(this));
  }

}
