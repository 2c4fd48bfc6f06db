/*
 * Implements the public SDK entry points on top of BaseSDK as a lazily created singleton. initSdk
 * stores the activity, config and listener, builds the dialogs, the crash handler and the
 * SessionManager, then checks READ_PHONE_STATE. Once that permission is held, initsdk puts the
 * channel and device id into the config and passes it to SessionManager.init. logout, pay,
 * game-data sync and float-ball show/hide all check the session's login flag first. login falls
 * back to autoInit when sharing is not enabled. Network replies and permission results return
 * through the callback classes in this package, which read and change this object's fields.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.crash.CrashHandler;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ErrorLogUploader;
import com.pelmevo.gamesdk.utils.GameRoleReporter;
import com.pelmevo.gamesdk.utils.PermissionHelper;
import com.pelmevo.gamesdk.utils.SessionManager;
import com.pelmevo.gamesdk.utils.cppKey;
import com.pelmevo.gamesdk.view.LoadingDialog;
import com.pelmevo.gamesdk.view.PermissionConfirmDialog;
import com.pelmevo.gamesdk.view.floatball.FloatHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK对外提供api
 */

public class PelmevoGamesApi extends BaseSDK {
    // 权限确认提示框
    PermissionConfirmDialog mPermissionsConfirmDialog;
    // 单例
    static PelmevoGamesApi mPelmevoGamesApi;

    // 私有构造方法
    private PelmevoGamesApi() {
    }

    // 单例 获取实例方法
    public synchronized static PelmevoGamesApi getInstance() {
        // Because the method is synchronized, concurrent first calls still create only one
        // instance.
        if (mPelmevoGamesApi == null) {
            mPelmevoGamesApi = new PelmevoGamesApi();
        }
        return mPelmevoGamesApi;
    }

    /**
     * 初始化SDK
     * @param activity             Activity实例
     * @param sdkConfig            接口中的AppId 必填
     * @param onInitSdkListener    初始化回调
     */
    @Override
    public void initSdk(final Activity activity, SDKConfig sdkConfig, OnInitSdkListener onInitSdkListener) {
        // A missing activity, config or appid reports code -2 with event 16 and leaves every field
        // unset.
        if (activity == null || sdkConfig == null || TextUtils.isEmpty(sdkConfig.getAppid())) {
            if (onInitSdkListener != null) {
                onInitSdkListener.onEvent(-2, 16);
            }
            return;
        }
        mActivity = activity;
        mSdkConfig = sdkConfig;
        mOnInitSdkListener = onInitSdkListener;
        mCppKey = new cppKey();
        // 权限提示框
        mPermissionsConfirmDialog = new PermissionConfirmDialog(mActivity);
        // The toast view is set up before any later step that may show a toast.
        initToastView(activity);
        // 注册错误捕获方法
        CrashHandler.getInstance().init(activity);
        // 注册初始化管理器
        mSessionManager = new SessionManager(mActivity);
        // 先检测权限再初始化
        checkInitRead_Phone_State_Permissions();
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Returns early when SafetyJudgment reports true. The other activity-taking methods do the
        // same.
        if (SafetyJudgment(activity)) return;
        // Each hint is hidden before its reference is dropped.
        if (mTopHint != null) {
            mTopHint.hide();
            mTopHint = null;
        }
        if (mBottomHint != null) {
            mBottomHint.hide();
            mBottomHint = null;
        }
        FloatHelper.getInstance(activity).hide();
        // The float ball is hidden before it is destroyed.
        FloatHelper.getInstance(activity).destroy();
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 权限设置回调
     * @param requestCode 请求权限回调编码
     * @param permissions 请求权限列表数组
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are passed to PermissionHelper with the activity last stored by initSdk, pay or
        // login.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, mActivity);
    }

    /**
     * 游戏注销
     */
    @Override
    public void logout() {
        // Requires that initSdk has succeeded, because mSessionManager is read here.
        if(!mSessionManager.isLoginRequired()){
            mPelmevoGamesApi.toastShow("请先登录");
            return;
        }
        // The request carries no parameters, and LogoutCallback handles the reply.
        HttpClient.getInstance().postAsync(ApiUrls.logoutPath, null, null, new LogoutCallback(this));
    }

    /**
     * 打开用户中心
     *
     * @param activity activity
     */
    @Override
    public void openUserCenter(Activity activity) {
        if (SafetyJudgment(activity)) return;
        // As the float ball's account entry: a guest (user type 0) gets the upgrade page.
        boolean guest = mSessionManager.getUser() != null && mSessionManager.getUser().getUserType() == 0;
        // Non-guests, including the case where no user is stored, get PayActivity type 7.
        Intent myIntent = new Intent(activity, guest ? ContainerActivity.class : PayActivity.class);
        myIntent.putExtra("intent_type", guest ? 14 : 7);
        activity.startActivity(myIntent);
    }

    /**
     * 支付
     *
     * @param activity activity
     * @param payData  payData
     */
    @Override
    public void pay(Activity activity, PayData payData) {
        if (SafetyJudgment(activity)) return;
        // Payment is refused before login, with a toast.
        if(!mSessionManager.isLoginRequired()){
            mPelmevoGamesApi.toastShow("请先登录");
            return;
        }
        // 检查支付参数
        if (payData == null || TextUtils.isEmpty(payData.getItem_name())) {
            // Only the item name is checked here. The other fields are sent as given.
            mPelmevoGamesApi.toastShow("支付参数不齐");
            return;
        }
        // The paying activity becomes the SDK's current activity, which the hint view and dialog
        // below use.
        mActivity = activity;
        // 初始化底部视窗层
        initBottomHintView();
        // The dialog is built with the pay activity and reused while later payments come from it.
        if (mLoadingProgressDialog == null || mLoadingProgressDialog.getOwnerActivity() != mActivity) {
            // A new dialog is made only when none exists or the stored one belongs to another
            // activity.
            mLoadingProgressDialog = new LoadingDialog(mActivity);
            mLoadingProgressDialog.setOwnerActivity(mActivity);
        }
        // PayOrderCallback dismisses the dialog when the reply arrives.
        mLoadingProgressDialog.show();
        // 填充表单
        Map<String, String> params = new HashMap<>();
        // These values form the create-order request.
        params.put("uid", payData.getUid());
        params.put("cporder", payData.getCporder());
        params.put("sid", payData.getSid());
        params.put("amount", payData.getAmount());
        params.put("item_id", payData.getItem_id());
        params.put("item_name", payData.getItem_name());
        params.put("extra", payData.getExtra());
        params.put("role_id", payData.getRole_id());
        params.put("role_name", payData.getRole_name());
        // 创建订单
        HttpClient.getInstance().postAsync(ApiUrls.createOrderPath, params, null, new PayOrderCallback(this, payData, activity));
    }

    /**
     * 提交游戏数据
     *
     * @param activity    activity
     * @param mGameRoleData 游戏数据
     */
    @Override
    public void synchroniGameData(Activity activity, GameRoleData mGameRoleData) {
        if (SafetyJudgment(activity)) return;
        // Game data is dropped silently before login.
        if(!mSessionManager.isLoginRequired()){
            return;
        }
        if (!CommonUtils.isPositiveInteger(mGameRoleData.getSid())) {
            // The server id must pass CommonUtils.isPositiveInteger before any upload happens.
            mPelmevoGamesApi.toastShow("同步游戏数据时区服必须是正整数数字,请检查");
            return;
        }
        // Upload is handled entirely by GameRoleReporter.
        GameRoleReporter.uploadRoleData(mGameRoleData);
    }

    /**
     * 游戏退出
     * @param activity 游戏活动实例
     * @param onGameExitListener 游戏退出回调
     */
    @Override
    public void gameExit(final Activity activity,OnGameExitListener onGameExitListener) {
        if (SafetyJudgment(activity)) return;
        // The exit listener is kept in the SDK field before the exit screen (container type 11)
        // opens.
        mOnGameExitListener = onGameExitListener;
        Intent myIntent=new Intent(activity,ContainerActivity.class);
        myIntent.putExtra("intent_type", 11);
        activity.startActivity(myIntent);
    }

    /**
     * 悬浮框开启
     *
     * @param activity activity
     */
    @Override
    public void showFloatball(Activity activity) {
        if (SafetyJudgment(activity)) return;
        if(!mSessionManager.isLoginRequired()){
            return;
        }
        // The float ball is shown first, then its menu is set from the user type.
        FloatHelper.getInstance(activity).show();
        // Assumes a stored user whenever the login flag is set.
        int u_type = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getUserType();
        FloatHelper.getInstance(activity).setMenuType(u_type);
    }

    /**
     * 悬浮框关闭
     *
     * @param activity activity
     */
    @Override
    public void hideFloatball(Activity activity) {
        if (SafetyJudgment(activity)) return;
        if(!mSessionManager.isLoginRequired()){
            return;
        }
        FloatHelper.getInstance(activity).hide();
    }

    @Override
    public void reCallBack(OnSDKEventListener onSDKEventListener) {
        // Replaces any earlier listener. The callbacks here skip events while it is null.
        this.onSDKEventListener = onSDKEventListener;
    }

    /**
     * 登录接口
     * @param activity activity实例
     */
    @Override
    public void login(final Activity activity) {
        if (SafetyJudgment(activity)) return;
        // With sharing disabled, login re-runs init through autoInit, and InitResultListener calls
        // login again on event 9.
        if (!mSessionManager.isShareEnabled()) {
            autoInit(activity);
            return;
        }
        this.mActivity = activity;
        // 显示顶部消息提示框
        initTopHintView();
        // For example, no user gives 1, a stored user with sdkInitialized true gives 1, and a
        // stored user with the flag false gives 2.
        int type = (mSessionManager.getUser() == null || mSessionManager.sdkInitialized) ? 1 : 2;
        Intent myIntent = new Intent(activity, ContainerActivity.class);
        myIntent.putExtra("intent_type", type);
        activity.startActivity(myIntent);
    }

    /**
     * 检测手机WIFI状态，获取权限
     */
    private void checkAccess_Wifi_State_Permissions() {
        // Request code 11 is the code that WifiPermissionCallback and its dialog listener act on.
        String[] permissions = new String[1];
        permissions[0] = "android.permission.ACCESS_WIFI_STATE";
        // 注册权限回调监听器
        PermissionHelper.setCallback(new WifiPermissionCallback(this));
        // 权限检测
        PermissionHelper.requestPermissions(mActivity,
                permissions,
                11);
    }

    /**
     * 检测手机状态，获取权限并执行初始化
     */
    private void checkInitRead_Phone_State_Permissions() {
        String[] permissions = new String[1];
        permissions[0] = "android.permission.READ_PHONE_STATE";
        // When the permission is already granted, init runs at once and no callback is registered.
        if (PermissionHelper.hasPermission(mActivity, permissions[0])) {
            // 初始化sdk
            initsdk();
        } else {
            // 注册权限回调监听器
            PermissionHelper.setCallback(new PhonePermissionCallback(this));
            // 权限检测
            PermissionHelper.requestPermissions(mActivity,
                    permissions,
                    10);
        }
    }

    /**
     * 初始化方法
     */
    final void initsdk() {
        // 如果检查没有手机状态权限执行初始化回调 提示被禁用
        if (!PermissionHelper.hasPermission(mActivity, "android.permission.READ_PHONE_STATE")) {
            // The permission is checked again because initsdk is also reached from autoInit and
            // the permission callbacks. A denial reports -4 with event 16.
            if (mOnInitSdkListener != null){
                mOnInitSdkListener.onEvent(-4, 16);
            }
            toastShow("手机状态权限被禁用，请在权限管理修改");
            return;
        }
        // 获取apk的channel值
        String channels = CommonUtils.getApkChannel(mActivity);
        // 获取IMEI码 为空时改用设备标识
        String imei = CommonUtils.getImei(mActivity);
        if (TextUtils.isEmpty(imei)) {
            // When the IMEI is empty, CommonUtils.getDeviceUniqueId is used instead.
            imei = CommonUtils.getDeviceUniqueId(mActivity);
        }
        // An empty channel is stored as "0".
        mSdkConfig.setChannelId(channels.equals("") ? "0" : channels);
        mSdkConfig.setIMEI(imei);
        // Both setters must run first, because this call receives the filled-in config.
        mSessionManager.init(mSdkConfig, mOnInitSdkListener);
        try {
            // The error log upload comes after init, and an IOException is only printed.
            ErrorLogUploader.uploadErrorLog(mActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void autoInit(final Activity activity) {
        // autoInit works only after a successful initSdk, which sets mSessionManager and mSdkConfig.
        // Otherwise a toast asks for a restart.
        if (mSessionManager != null && mSdkConfig!=null && !TextUtils.isEmpty(mSdkConfig.getAppid())) {
            InitResultListener resultListener = new InitResultListener(this,activity);
            // The listener is set before initsdk so that init events 9 and 16 reach it.
            mSessionManager.setInitListener(resultListener);
            initsdk();
        }else{
            initToastView(activity);
            // The same toast view setup as in initSdk, so the message can appear even before init.
            toastShow("初始化参数未齐全！请重新启动游戏 或联系客服！");
        }
    }

}
