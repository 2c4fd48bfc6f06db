/*
 * Handles the reply to RegisterRequest.register. onError parses msg into a User and passes it to
 * the UserDetailView whatever its code. onSuccess shows loading and then msg as text.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

class RegisterCallback implements ResultCallback {

  final RegisterRequest request;

  RegisterCallback(RegisterRequest request) {
    this.request = request;
  }

  @Override
  public void onError(String msg) {
    User user = ResponseParser.parseUser(msg);
    request.view.showUser(user);
  }

  @Override
  public void onSuccess(String msg) {
    request.view.showLoading();
    request.view.showText(msg);
  }

}
