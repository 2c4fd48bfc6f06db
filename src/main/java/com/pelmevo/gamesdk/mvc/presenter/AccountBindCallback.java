/*
 * Delivers the bind-account reply to the UserNameView held by AccountBindRequest. Both paths call
 * onRetry first; then onError parses the text into a User for showUser, and onSuccess shows the
 * text as a message.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

class AccountBindCallback implements ResultCallback {

  final AccountBindRequest request;

  AccountBindCallback(AccountBindRequest request) {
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
