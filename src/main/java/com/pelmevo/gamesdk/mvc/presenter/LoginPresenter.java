/*
 * Sends the login panel's three account requests: visitor registration, username/password login
 * and auth-code fetch. Each is an asynchronous HttpClient call whose callback receives this
 * presenter and updates the shared view field.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.UserPanel;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.UrlCipherHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录的Presenter，关于登录、验证码的请求
 */
public class LoginPresenter {
    /**
     * Package-private so the callbacks in this package can update the panel directly.
     */
    UserPanel view;

    public LoginPresenter(UserPanel loginView) {
        this.view = loginView;
    }

    public void registerVisitor() {
        HttpClient.getInstance().postAsync(ApiUrls.visitorRegPath, null, null, new VisitorRegCallback(this));
    }

    public void login(String username, String password, String codeShow) {
        // 登录
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        // The password is encrypted with codeShow as its key, and the same codeShow is sent as
        // authcode. The plain password is handed to UserLoginCallback separately.
        params.put("passwd", UrlCipherHelper.encryptUrlValueWithKey(password, codeShow));
        params.put("authcode", codeShow);
        HttpClient.getInstance().postAsync(ApiUrls.loginPath, params, null, new UserLoginCallback(this, username, password));
    }

    public void requestAuthCode() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "login");
        // ts carries the current time in seconds, as produced by CommonUtils.
        params.put("ts", CommonUtils.currentTimeSeconds());
        HttpClient.getInstance().getAsync(ApiUrls.sendReqPath, params, null, new AuthCodeCallback(this));
    }
}
