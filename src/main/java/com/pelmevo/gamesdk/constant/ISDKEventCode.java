/*
 * Integer codes for SDK outcomes: login, payment, exit, logout, user switch, init, data sync and
 * refresh. No constant takes 3 or 10 to 15, so compare by named constant rather than by range.
 */
package com.pelmevo.gamesdk.constant;

public final class ISDKEventCode {
    public static final int CODE_LOGIN_SUCCESS = 1;//登录成功
    public static final int CODE_LOGIN_FAIL = 2;//登录失败
    public static final int CODE_PAY_COMPLETE=4;//支付结束
    public static final int CODE_PAY_CANCEL=5;//支付取消
    public static final int CODE_EXIT_CANCEL=6;//退出取消
    public static final int CODE_EXIT_SUCCESS=7;//退出
    public static final int CODE_LOGOUT=8;//注销登录

    public static final  int CODE_SWITCH=19;//切换用户

    public static final int CODE_INIT_SUCCESS=9;//初始化成功
    public static final int CODE_INIT_FALL=16;//初始化失败

    public static final int CODE_SYNC_SUCESS=17;//数据同步成功
    public static final int CODE_SYNC_FAIL=18;//数据同步失败

    public static final int CODE_REGRESH=20;//刷新
}
