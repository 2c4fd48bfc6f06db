/*
 * Handles the reply to PhoneBindRequest.verifyBindCode. onError logs msg, parses it into a User
 * through ResponseParser and passes it to the view. onSuccess shows msg as plain text.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;
import com.pelmevo.gamesdk.utils.Logger;

class BindVerifyCallback implements ResultCallback {

  final PhoneBindRequest request;

  BindVerifyCallback(PhoneBindRequest request) {
    this.request = request;
  }

  @Override
  public void onError(String msg) {
    Logger.logInfo("绑定手机==" + msg);
    request.view.showLoading();
    // The User is passed on whatever its code, so the view decides what a non-zero code means.
    User user = ResponseParser.parseUser(msg);
    request.view.showUser(user);
  }

  @Override
  public void onSuccess(String msg) {
    request.view.showLoading();
    request.view.showMessage(msg);
  }

}
