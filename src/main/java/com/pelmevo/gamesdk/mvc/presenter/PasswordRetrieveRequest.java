/*
 * Runs password retrieval against three endpoints, each answered by its own callback that holds
 * this object. loadRetrieveInfo asks the common-service path with no parameters. sendRetrieveCode
 * requests a code for a mobile number, and verifyRetrieveCode checks that code. Both code calls
 * tag the request with type "ret".
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.PasswordRetrieveView;
import com.pelmevo.gamesdk.network.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class PasswordRetrieveRequest {

  /**
   * Read by all three callbacks without a null check, so it must be set before any reply arrives.
   */
  PasswordRetrieveView view;

  public PasswordRetrieveRequest(PasswordRetrieveView view) {
    this.view = view;
  }

  public void loadRetrieveInfo() {
    // No parameters are sent; null is passed for both the parameter map and the third argument.
    HttpClient.getInstance().postAsync(ApiUrls.commonServicePath, null, null, new ServicePhoneCallback(this));
  }

  public void sendRetrieveCode(String mobile) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", mobile);
    params.put("type", "ret");
    HttpClient.getInstance().postAsync(ApiUrls.sendCodePath, params, null, new RetrieveSendCodeCallback(this));
  }

  public void verifyRetrieveCode(String mobile, String code) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", mobile);
    params.put("code", code);
    params.put("type", "ret");
    HttpClient.getInstance().postAsync(ApiUrls.checkCodePath, params, null, new RetrieveVerifyCallback(this));
  }

}
