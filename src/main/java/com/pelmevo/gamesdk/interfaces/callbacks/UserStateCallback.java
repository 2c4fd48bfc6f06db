package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * 记录用户状态变化的回调接口。
 */
public interface UserStateCallback {
    /**
     * 当用户状态开始加载或监听时调用。
     */
    void onStart();

    /**
     * 当用户信息更新或登录成功时调用。
     * @param user 当前用户对象
     */
    void onUserUpdate(User user);

    /**
     * 当操作完成（成功或失败）后调用。
     */
    void onStop();

    /**
     * 当登出或重置状态时调用。
     */
    void onReset();
}
