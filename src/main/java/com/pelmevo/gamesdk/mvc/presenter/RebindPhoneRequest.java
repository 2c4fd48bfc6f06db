/*
 * Rebinds a phone in two steps. sendRebindCode requests a code with type "bind", and
 * RebindSendCodeCallback reports the result. rebindPhone posts phone and code to the main
 * mobile-bind path, and RebindCallback handles the reply. Both callbacks call into the
 * UserActivityView field without null checks.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.UserActivityView;
import com.pelmevo.gamesdk.network.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class RebindPhoneRequest {

  UserActivityView view;

  public RebindPhoneRequest(UserActivityView view) {
    this.view = view;
  }

  public void sendRebindCode(String phone) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", phone);
    params.put("type", "bind");
    HttpClient.getInstance().postAsync(ApiUrls.sendCodePath, params, null, new RebindSendCodeCallback(this));
  }

  public void rebindPhone(String phone, String code) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", phone);
    params.put("code", code);
    // Uses mobileBindPath, whereas PhoneBindRequest and UnbindRequest post to mobileBindPathAlt.
    HttpClient.getInstance().postAsync(ApiUrls.mobileBindPath, params, null, new RebindCallback(this));
  }

}
