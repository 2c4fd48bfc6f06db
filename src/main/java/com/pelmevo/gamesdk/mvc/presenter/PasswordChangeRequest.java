/*
 * Sends a password change to the mod-user endpoint as form parameters. The reply goes to
 * PasswordChangeCallback, which reads the view field. Both passwords pass through
 * UrlCipherHelper.encryptUrlValue before they enter the map, together with type "mod".
 */
package com.pelmevo.gamesdk.mvc.presenter;

import android.content.Context;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.UserStatusView;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.UrlCipherHelper;

import java.util.HashMap;
import java.util.Map;

public class PasswordChangeRequest {

  /**
   * Package-private so that PasswordChangeCallback can reach it. It may be null, and the callback
   * checks for that.
   */
  UserStatusView view;
  Context context;

  public PasswordChangeRequest(Context context, UserStatusView view) {
    this.context = context;
    this.view = view;
  }

  public void changePassword(String oldPasswd, String newPasswd) {
    Map<String, String> params = new HashMap<>();
    params.put("oldpw", UrlCipherHelper.encryptUrlValue(oldPasswd));
    params.put("newpw", UrlCipherHelper.encryptUrlValue(newPasswd));
    params.put("type", "mod");
    // The reply arrives asynchronously in PasswordChangeCallback, which holds this request to
    // reach the view.
    HttpClient.getInstance().postAsync(ApiUrls.modUserPath, params, null, new PasswordChangeCallback(this));
  }

}
