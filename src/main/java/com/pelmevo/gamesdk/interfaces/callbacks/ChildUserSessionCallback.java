package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * 记录子用户登录状态变化的回调接口。
 */
public interface ChildUserSessionCallback {
    /**
     * Like UpgradeCallback, but it carries a User.ChildUser and has no reset method.
     */
    void onStart();
    void onChildUser(User.ChildUser childUser);

    void onStop();
}
