package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * 记录用户登录状态变化的回调接口。
 */
public interface UserSessionCallback {
    /**
     * Same methods as UserStateCallback, which documents when each one is called.
     */
    void onStart();
    void onUserUpdate(User user);
    void onStop();
    void onReset();
}
