/*
 * Completes LoginPresenter.login. After refreshing the panel, it parses the body given to onError
 * into a User and shows it. onSuccess shows its string as a message instead.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

class UserLoginCallback implements ResultCallback {
    private final String password;
    private final LoginPresenter presenter;
    private final String username;

    UserLoginCallback(LoginPresenter presenter, String username, String password) {
        this.presenter = presenter;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onSuccess(String data) {
        presenter.view.refresh();
        presenter.view.showMessage(data);
    }

    @Override
    public void onError(String content) {
        presenter.view.refresh();
        User user = ResponseParser.parseUser(content);
        // 把登录时的用户名和密码补充进去
        user.setmName(username);
        user.setmPass(password);
        presenter.view.showUser(user);
    }
}
