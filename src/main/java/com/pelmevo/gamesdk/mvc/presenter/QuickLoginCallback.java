package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

class QuickLoginCallback implements ResultCallback {

  final QuickLoginRequest request;

  QuickLoginCallback(QuickLoginRequest request) {
    this.request = request;
  }

  @Override
  public void onError(String msg) {
    request.view.onRetry();
    User user = ResponseParser.parseUser(msg);
    request.view.showUser(user);
  }

  @Override
  public void onSuccess(String msg) {
    request.view.onRetry();
    request.view.showMessage(msg);
  }

}
