package com.pelmevo.gamesdk.interfaces;

import android.app.Activity;

import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.bean.SDKConfig;

/**
 * 渠道 sdk 需实现的逻辑
 *
 */
public interface SdkChannel {
    /**
     * 渠道sdk初始化
     * @param activity 打开的activity
     * @param config 配置
     * @param listener 结果回调
     */
    void initSdk(Activity activity, SDKConfig config, OnInitSdkListener listener);

    /**
     * 打开sdk登录
     * @param activity
     */
    void login(Activity activity);

    /**
     * 快捷支付
     * @param activity
     * @param payData
     */
    void pay(Activity activity, PayData payData);



    /**
     * Registers the listener that gets SDK events as a status code plus a Bundle of extra data.
     */
    void reCallBack(OnSDKEventListener listener);

    /**
     * 角色数据上传
     * @param activity
     * @param userData
     */
    void synchroniGameData(Activity activity, GameRoleData userData);

    /**
     * 打开用户中心
     * @param activity
     */
    void openUserCenter(Activity activity);

    /**
     * 退出sdk
     * @param activity 打开的activity
     * @param listener 游戏退出监听者
     */
    void gameExit(Activity activity, OnGameExitListener listener);

    /**
     * 显示悬浮框
     *
     * @param activity 打开的activity
     */
    void showFloatball(Activity activity);

    /**
     * 隐藏悬浮框
     *
     * @param activity 打开的activity
     */
    void hideFloatball(Activity activity);

    /**
     * Unlike the other channel calls, logout takes no Activity, so implementations cannot rely on
     * one being passed in.
     */
    void logout();
}
