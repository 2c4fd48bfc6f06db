/*
 * Holds the SDK session: the current user, init listeners, share users and flags read by other
 * classes in this package. init shows the loading dialog, then asks UserDbManager for the latest
 * user with a DeviceInfoReporter. On a first launch it also asks ShareUserManager for share users
 * with a ShareUsersAdapter. sendRequest posts the activation call, which InitSdkResponseHandler
 * answers. The user setters either replace the user or copy selected fields into the existing one.
 */
package com.pelmevo.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.storage.ShareUserManager;
import com.pelmevo.gamesdk.storage.UserDbManager;
import com.pelmevo.gamesdk.view.LoadingDialog;

import java.util.List;
import java.util.Map;

public class SessionManager {
    public boolean firstIn;
    private boolean loginRequired = false;
    private boolean shareEnabled = false;
    public boolean sdkInitialized;
    public boolean visitor;
    public boolean quickLoginFailed;
    /**
     * These fields are package-private, so other classes in this package can read and set them
     * directly.
     */
    User user;
    Context context;
    OnInitSdkListener initListener;
    OnInitSdkListener extraInitListener;
    List<ShareUser> shareUsers;
    LoadingDialog loadingDialog;

    public SessionManager(Context context) {
        this.context = context;
        loadingDialog = new LoadingDialog(this.context);
    }

    private void checkFirstLaunch() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PelmeVo",
                Context.MODE_PRIVATE);
        // first_in defaults to true, so a preferences file without the key counts as a first
        // launch.
        firstIn = sharedPreferences.getBoolean("first_in", true);
        if(firstIn) {//第一次打开
            ShareUserManager.getInstance(context).loadShareUsers(new ShareUsersAdapter(this));
        }
    }

    private void loadConfig() {
        UserDbManager.getInstance(context).loadLatestUser(new DeviceInfoReporter(this));
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User updateUser(User searchedUser) {
        // A result with an empty or null name only refreshes secret, token and child users on the
        // existing user; a named result, or any result while user is null, replaces user outright.
        if(TextUtils.isEmpty(searchedUser.getmName()) && user != null) {
            user.setSecrect(searchedUser.getSecrect());
            user.setToken(searchedUser.getToken());
            user.setChildUsers(searchedUser.getChildUsers());
        } else {
            user = searchedUser;
        }
        return user;
    }

    public void init(final SDKConfig sdkConfig, final OnInitSdkListener initListener) {
        this.initListener = initListener;
        // The dialog is shown before the async loads start.
        loadingDialog.show();
        loadConfig();
        checkFirstLaunch();
    }

    public void setInitListener(OnInitSdkListener extraInitListener) {
        this.extraInitListener = extraInitListener;
    }

    public void sendRequest(Map<String,String> params) {
        HttpClient.getInstance().postAsync(ApiUrls.activePath, params,
                null, new InitSdkResponseHandler(this));
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public List<ShareUser> getShareUsers() {
        return shareUsers;
    }

    /**
     * Requires a non-null user; copies seven fields into the existing object and keeps its child
     * users.
     */
    public void copyUserInfo(User newUser) {
        user.setMobile(newUser.getMobile());
        user.setUserType(newUser.getUserType());
        user.setmName(newUser.getmName());
        user.setSecrect(newUser.getSecrect());
        user.setmPass(newUser.getmPass());
        user.setToken(newUser.getToken());
        user.setUid(newUser.getUid());
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    /**
     * Also requires a non-null user; unlike copyUserInfo, it leaves mobile and uid unchanged.
     */
    public User updateCredentials(User user) {
        this.user.setmPass(user.getmPass());
        this.user.setSecrect(user.getSecrect());
        this.user.setToken(user.getToken());
        this.user.setmName(user.getmName());
        this.user.setUserType(user.getUserType());
        return this.user;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void clearUser() {
        user = null;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }
}
