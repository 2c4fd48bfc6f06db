/*
 * Delivers the registration reply to the UserInfoView of AccountRegisterRequest. hideLoading runs
 * first on both paths so the loading state ends whatever the outcome; then onError parses a User
 * and onSuccess shows the text.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

class AccountRegCallback implements ResultCallback {

  final AccountRegisterRequest request;

  AccountRegCallback(AccountRegisterRequest request) {
    this.request = request;
  }

  @Override
  public void onError(String msg) {
    request.view.hideLoading();
    User user = ResponseParser.parseUser(msg);
    request.view.showUser(user);
  }

  @Override
  public void onSuccess(String msg) {
    request.view.hideLoading();
    request.view.showMessage(msg);
  }

}
