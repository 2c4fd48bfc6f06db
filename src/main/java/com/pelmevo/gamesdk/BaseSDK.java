/*
 * Holds the shared state and helpers that concrete SDK channels build on: the current Activity,
 * session and config, lazily created hint bars, a custom centered toast, a forced-offline dialog
 * and the loading dialog used after payment. Hint and toast views are created once by their init
 * methods and then reused, and toastShow does nothing until initToastView has run. refreshHint and
 * payBack start asynchronous HTTP requests whose results go to callback objects that are given
 * this instance. The config is a static field, so all instances share it.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevo.gamesdk.activity.ActivityStack;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.ActivityLifecycleListener;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.PayBackListener;
import com.pelmevo.gamesdk.interfaces.SdkChannel;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.SessionManager;
import com.pelmevo.gamesdk.utils.cppKey;
import com.pelmevo.gamesdk.view.ForcedOfflineDialog;
import com.pelmevo.gamesdk.view.LoadingDialog;
import com.pelmevo.gamesdk.view.hint.BottomHint;
import com.pelmevo.gamesdk.view.hint.TopHint;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSDK implements ActivityLifecycleListener, SdkChannel, PayBackListener {

    //SDK版本
    private String SDK_VER = "5.0.1";
    /**
     * activity, 请求activity
     */
    protected Activity mActivity;
    protected SessionManager mSessionManager;
    ForcedOfflineDialog mForcedOfflineDialog;
    /**
     * 应用配置
     */
    protected static SDKConfig mSdkConfig;

    /**
     * 底部Float管理对象
     */
    protected BottomHint mBottomHint;
    protected OnGameExitListener mOnGameExitListener;
    protected Toast toast;
    protected TextView mTvToast;
    protected LoadingDialog mLoadingProgressDialog;
    protected OnInitSdkListener mOnInitSdkListener;
    protected OnSDKEventListener onSDKEventListener;
    protected cppKey mCppKey;
    /**
     * 顶部提示条
     */
    protected TopHint mTopHint;


    public cppKey getmCppKey() {
        return mCppKey;
    }

    public SessionManager getmSessionManager() {
        return mSessionManager;
    }

    public OnSDKEventListener getOnSDKEventListener() {
        return onSDKEventListener;
    }

    public String getSDK_VER() {
        return SDK_VER;
    }


    public Activity getmActivity() {
        return mActivity;
    }

    public TopHint getmTopHint() {
        return mTopHint;
    }

    /**
     * Creates the bar on first use, so callers get an instance even if initBottomHintView never
     * ran, and it binds to whatever mActivity holds at that moment.
     */
    public BottomHint getmBottomHint() {
        if (mBottomHint == null) {
            mBottomHint = new BottomHint(mActivity);
        }
        return mBottomHint;
    }

    public OnGameExitListener getmOnGameExitListener() {
        return mOnGameExitListener;
    }

    public SDKConfig getmSdkConfig() {
        return mSdkConfig;
    }

    /**
     * 初始化BottomHintView
     */
    protected void initBottomHintView() {
        if (mBottomHint == null) {
            mBottomHint = new BottomHint(mActivity);
        }
    }


    protected void initTopHintView() {
        if (mTopHint == null) {
            mTopHint = new TopHint(mActivity);
        }
    }

    /**
     * The parameter shadows the mActivity field, so the toast is built with the given context. The
     * method returns early once a toast exists, so later calls keep the first view and context.
     */
    protected void initToastView(Context mActivity) {
        if (toast != null) {
            return;
        }
        View view = LayoutInflater.from(mActivity)
                .inflate(ResourceUtil.getLayoutId(mActivity, "trl_toast"), null);
        // mTvToast must be captured here because toastShow writes its text into this view, not
        // into the toast.
        mTvToast = (TextView) view.findViewById(ResourceUtil.getViewId(mActivity, "tv_toast_trl"));
        toast = new Toast(mActivity);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);// 显示在中间
        toast.setView(view);
    }

    /**
     * Reuses one Toast, so a new message replaces the text of one still showing instead of
     * queueing behind it.
     */
    public void toastShow(String msg) {
        // Checking toast also covers mTvToast, since initToastView sets both together.
        if (toast != null) {
            mTvToast.setText(msg);
            toast.show();    //显示toast信息
        }
    }

    /**
     * 安全性判断，是否正确获取到Activity
     *
     * @param activity
     * @return false：正常；true：不正常
     */
    protected boolean SafetyJudgment(Activity activity) {
        // Only null counts as unusable, so a finishing or destroyed Activity still returns false.
        if (activity == null) {
            // 空指针异常 这时将活动层activity实例为空
            Logger.logError("调起方法的activity 不可为null");
            return true;
        }

        return false;
    }

    /**
     * 刷新结果数据
     */
    public void refreshHint() {
        // Reads its config from the PelmevoGamesApi singleton, not from mSdkConfig, so that API
        // must be set up first.
        Map<String, String> header = new HashMap<>();
        header.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        HttpClient.getInstance().getAsync(PelmevoGamesApi.getInstance().getmSdkConfig().getCheckgifturl(),
                null, header,
                new CardStatusCallback(this));
    }

    /**
     * 强制下线
     * @param msg
     */
    public void forcedOffline(String msg){
        // With no current Activity the call is dropped silently and no dialog is made.
        if(mActivity==null){
            return;
        }

        // The message and OK listener are set only when the dialog is first made, so a later call
        // with a different msg shows the old text again.
        if(mForcedOfflineDialog==null){
            if(mActivity==null){
                mActivity=ActivityStack.getInstance().peek();
            }
            mForcedOfflineDialog = new ForcedOfflineDialog(mActivity);
            mForcedOfflineDialog.setMessage(msg);
            mForcedOfflineDialog.setOkListener(new ForcedOfflineCallback(this,mActivity));
        }
        mForcedOfflineDialog.show();
    }

    @Override
    public void payBack(String orderId, String extraData) {
        // The loading dialog is reused while mActivity owns it. It stays up while the order status
        // is queried, and extraData is handed on to the callback.
        if (mLoadingProgressDialog == null || mLoadingProgressDialog.getOwnerActivity() != mActivity) {
            // A dialog from an earlier Activity is replaced so the new one attaches to the current
            // window, and its message is set only on creation.
            mLoadingProgressDialog = new LoadingDialog(mActivity);
            mLoadingProgressDialog.setOwnerActivity(mActivity);
            mLoadingProgressDialog.setMessage("订单确认中");
        }
        mLoadingProgressDialog.show();
        // Only orderid is sent, and the header map is null here, unlike refreshHint, which sends
        // appid.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderId);
        HttpClient.getInstance().getAsync(ApiUrls.orderQueryPath, params, null,
                new OrderStatusCallback(BaseSDK.this, extraData));
    }


}
