/*
 * Registers an account. register builds a form with the username, the password encrypted using the
 * current time in seconds as key, and that same time as ts. It then posts the form asynchronously
 * to accountRegPath, and AccountRegCallback reports to the view.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.UserInfoView;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.UrlCipherHelper;

import java.util.HashMap;
import java.util.Map;

public class AccountRegisterRequest {

  /**
   * Package-visible so that AccountRegCallback can reach the view.
   */
  UserInfoView view;

  public AccountRegisterRequest(UserInfoView view) {
    this.view = view;
  }

  public void register(String account, String passwd) {
    Map<String, String> params = new HashMap<>();
    params.put("username", account);
    // the password is encrypted with the timestamp, which is sent along
    String ts = CommonUtils.currentTimeSeconds();
    // The single ts value is used both as the key and as the sent field. Reading the clock twice
    // could give two different seconds, and the key would then not match.
    params.put("passwd", UrlCipherHelper.encryptUrlParamWithKey(passwd, ts));
    params.put("ts", ts);
    HttpClient.getInstance().postAsync(ApiUrls.accountRegPath, params, null, new AccountRegCallback(this));
  }

}
