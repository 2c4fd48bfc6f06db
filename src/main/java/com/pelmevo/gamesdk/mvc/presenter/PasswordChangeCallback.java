/*
 * Turns the reply to PasswordChangeRequest.changePassword into calls on its UserStatusView.
 * onError parses msg into a User and picks a message from its code, and onSuccess shows msg. Both
 * methods return early when the view is null and call onStart first.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

class PasswordChangeCallback implements ResultCallback {

  final PasswordChangeRequest request;

  PasswordChangeCallback(PasswordChangeRequest request) {
    this.request = request;
  }

  @Override
  public void onError(String msg) {
    User user = ResponseParser.parseUser(msg);
    // Parsing runs before this check, so a detached view still costs one parse.
    if (request.view == null) return;
    request.view.onStart();
    // Code 0 shows the user and a success text. Codes 1 to 10 show a generic system error with the
    // number, so code 3 gives "系统错误(3)". Any other code, negatives included, shows the server's
    // msg.
    if (user.code == 0) {
      request.view.showUser(user);
      request.view.showMessage("修改密码成功");
    } else if (user.code > 0 && user.code <= 10) {
      request.view.showMessage(String.format("系统错误(%s)", user.code));
    } else {
      request.view.showMessage(user.msg);
    }
  }

  @Override
  public void onSuccess(String msg) {
    if (request.view == null) return;
    request.view.onStart();
    request.view.showMessage(msg);
  }

}
