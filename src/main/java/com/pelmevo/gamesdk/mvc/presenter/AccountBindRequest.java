/*
 * Sends the bind-account request. The account name is sent as it is and the password encrypted by
 * UrlCipherHelper, posted asynchronously to accountBindPath.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.UserNameView;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.UrlCipherHelper;

import java.util.HashMap;
import java.util.Map;

public class AccountBindRequest {

  /**
   * Package-visible because AccountBindCallback reads it when the reply arrives, after bindAccount
   * has returned.
   */
  UserNameView view;

  public AccountBindRequest(UserNameView view) {
    this.view = view;
  }

  public void bindAccount(String account, String passwd) {
    Map<String, String> params = new HashMap<>();
    params.put("username", account);
    params.put("passwd", UrlCipherHelper.encryptUrlParam(passwd));
    HttpClient.getInstance().postAsync(ApiUrls.accountBindPath, params, null, new AccountBindCallback(this));
  }

}
