/*
 * Links an automatic re-initialisation back to login. autoInit installs it as the session
 * manager's init listener. Event 9 retries login with the stored activity, and event 16 shows a
 * toast that carries the failure code.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;

import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;

class InitResultListener implements OnInitSdkListener {
    final PelmevoGamesApi api;
    final Activity activity;

    InitResultListener(PelmevoGamesApi api, Activity activity) {
        this.api = api;
        this.activity = activity;
    }

    @Override
    public void onEvent(int mCode, int mOvent) {
        // 9: 初始化完成后继续登录；16: 初始化失败提示
        if (mOvent == 9) {
            // Login is re-entered with the activity this listener was built with.
            api.login(activity);
        } else if (mOvent == 16) {
            api.initToastView(activity);
            api.toastShow(String.format("初始化失败不可自行登录！请重新启动游戏或联系客服！(%s)", mCode));
        }
    }
}
