/*
 * Receives the result of the account bind request started by BindUserView and reports through its
 * owner's feedback listener and callback. The response body arriving in onError is parsed as a
 * User: code 0 merges it into the session, saves it and calls onBound, codes above 10 show the
 * server message, and other codes show 系统错误 with the code. Both methods hide progress first.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;
import com.pelmevo.gamesdk.storage.UserDbManager;

class BindUserCallback implements ResultCallback {

    final BindUserView owner;

    BindUserCallback(BindUserView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String response) {
        owner.feedback.onHide();

        User user = ResponseParser.parseUser(response);
        if (user.code == 0) {
            user = PelmevoGamesApi.getInstance().getmSessionManager().updateUser(user);
            // 存储到数据库中
            UserDbManager dbManager = UserDbManager.getInstance(owner.context);
            dbManager.saveUser(user);

            owner.feedback.onMessage("绑定成功");
            owner.callback.onBound();

        } else {
            if (user.code > 10) {
                owner.feedback.onMessage(user.msg);
            } else {
                owner.feedback.onMessage(String.format("系统错误(%s)", user.code));
            }
        }
    }

    @Override
    public void onSuccess(String message) {
        owner.feedback.onHide();
        owner.feedback.onMessage(message);
    }
}
