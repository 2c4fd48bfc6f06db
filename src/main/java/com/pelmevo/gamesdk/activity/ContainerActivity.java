/*
 * Hosts the SDK's account screens as pages on the BaseActivity page stack: login, quick login,
 * logout, upgrade, exit, gift, complaint, anti-addiction and the child-account picker. onCreate
 * reads the intent_type extra to choose the first page. The page callbacks are built with this
 * activity and lead back into handleUserLogin, finishLogin, notifyEvent or exitPage.
 * handleUserLogin stores the user in the session and picks a sub-account. finishLogin then reports
 * the login to the game's OnSDKEventListener, shows the top hint and float ball, closes every
 * page, and saves the account to the shared account list. Back presses pop one page instead of
 * closing the activity outright.
 */
package com.pelmevo.gamesdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.bean.User.ChildUser;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.callbacks.AccountLoginCallback;
import com.pelmevo.gamesdk.interfaces.callbacks.AntiAddictionCallback;
import com.pelmevo.gamesdk.interfaces.callbacks.GiftCloseCallback;
import com.pelmevo.gamesdk.interfaces.callbacks.LoggedOutCallback;
import com.pelmevo.gamesdk.interfaces.callbacks.ComplaintCallback;
import com.pelmevo.gamesdk.interfaces.callbacks.AccountRegisterCallback;
import com.pelmevo.gamesdk.mvc.view.AccountLoginView;
import com.pelmevo.gamesdk.mvc.view.ChildPickerView;
import com.pelmevo.gamesdk.mvc.view.ComplaintView;
import com.pelmevo.gamesdk.mvc.view.GameExitView;
import com.pelmevo.gamesdk.mvc.view.GiftWebView;
import com.pelmevo.gamesdk.mvc.view.LogoutView;
import com.pelmevo.gamesdk.mvc.view.NoticeView;
import com.pelmevo.gamesdk.mvc.view.AntiAddictionView;
import com.pelmevo.gamesdk.mvc.view.QuickLoginView;
import com.pelmevo.gamesdk.mvc.view.UserUpView;
import com.pelmevo.gamesdk.mvc.view.LoginAddChildView;
import com.pelmevo.gamesdk.storage.ShareUserManager;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.LoadingDialog;
import com.pelmevo.gamesdk.view.floatball.FloatHelper;

import java.util.List;

/**
 *
 * 用于显示登录 和 绑定手机号等
 *
 */
public class ContainerActivity extends BaseActivity implements ProgressListener {

    /**
     * Created in onCreate, so onShow and onHide rely on onCreate having already run.
     */
    LoadingDialog loadingDialog;

    /**
     * Each callback is built once per activity instance and holds this activity, so the views that
     * receive it report back here.
     */
    AccountLoginCallback loginListener = new ContainerAccountLoginCallback(this);

    AccountRegisterCallback accountRegisterListener = new ContainerAccountRegisterCallback(this);

    GiftCloseCallback giftListener = new ContainerHintRefreshCallback(this);

    ComplaintCallback complaintListener = new ContainerComplaintCallback(this);

    AntiAddictionCallback antiAddictionListener = new ContainerAntiAddictionCallback(this);

    /**
     * Set only for intent_type 19 from the pay_data extra; onActivityResult uses it to go on to
     * payment after request 101 succeeds.
     */
    Order order;

    /**
     * Sends event 2 with the given value under JConstant.CODE; when no listener is registered,
     * nothing is sent.
     */
    void notifyEvent(int tipOrderid) {
        PelmevoGamesApi mGameManager = PelmevoGamesApi.getInstance();
        OnSDKEventListener listener = mGameManager.getOnSDKEventListener();
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(JConstant.CODE, tipOrderid);
            listener.onEvent(2, bundle);
        }
    }

    /**
     * Static, so the value set here is shared by every instance until it is replaced.
     */
    static LoggedOutCallback loggedOutListener;

    public static void setLoggedOutListener(LoggedOutCallback listener) {
        loggedOutListener = listener;
    }

    /**
     * Clears the visitor flag and sets the session's login-required flag before anything else.
     * Only when a listener exists does it report event 1 (code, user key, token) and show the
     * post-login UI.
     */
    void finishLogin(User user) {
        PelmevoGamesApi mGameManager = PelmevoGamesApi.getInstance();
        mGameManager.getmSessionManager().visitor = false;
        PelmevoGamesApi.getInstance().getmSessionManager().setLoginRequired(true);
        OnSDKEventListener listener = mGameManager.getOnSDKEventListener();
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(JConstant.CODE, user.code);

            // When opensuser is 1, the user key is the last child account's suid, so the caller
            // must have set a last child user; otherwise it is the uid.
            int opensuser=mGameManager.getmSdkConfig().getOpensuser();
            if(opensuser==1){
                bundle.putString(JConstant.USERKEY, user.getLastChildUser().getSuid() + "");
            }else{

                bundle.putString(JConstant.USERKEY, user.getUid() + "");
            }

            bundle.putString(JConstant.TOKENKEY, user.getToken());
            listener.onEvent(1, bundle);
            // Account types above 1 are shown by mobile number and the rest by mName; the saved
            // ShareUser below is named by the same rule.
            String imsimName = user.getUserType() > 1 ? user.getMobile() : user.getmName();
            mGameManager.getmTopHint().show(imsimName, user.getUserType());
            Activity mActivity = mGameManager.getmActivity();
            // The float ball is attached to the game's activity from PelmevoGamesApi, not to this
            // container, and its menu follows the user type.
            FloatHelper.getInstance(mActivity).show();
            FloatHelper.getInstance(mActivity).setMenuType(user.getUserType());
            mGameManager.refreshHint();

            // Remembers the chosen child so the next handleUserLogin can preselect it when the
            // user has several children.
            if(opensuser==1){
                SharedPreferences sharedPreferences = getSharedPreferences("trl", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("childid", user.getLastChildUser().getSuid());
                editor.commit();
            }

        }

        // Runs whether or not a listener exists, so the login pages always close once login
        // completes.
        finishAll();

        startFirstRunPrefsThread();

        // Type 0 accounts are not added to the saved account list; every other type goes through
        // ShareUserManager.
        if (user.getUserType() == 0) {
            return;
        }
        ShareUser mShareUser = new ShareUser();
        mShareUser.setName(user.getUserType() > 1 ? user.getMobile() : user.getmName());
        mShareUser.setType(user.getUserType());
        ShareUserManager.getInstance(this).addShareUser(mShareUser);
    }

    /**
     * Maps intent_type to the first page; a missing or unknown value (default 0) pushes no page at
     * all.
     */
    private void dispatchIntent() {
        int type = getIntent().getIntExtra("intent_type", 0);
        if (type == 1) {
            showLoginView();
        } else if (type == 2) {
            showQuickLoginView();
        } else if (type == 3) {
            showLogoutView();
        } else if (type == 14) {
            showUpgradeView();
        } else if (type == 11) {
            showExitView();
        } else if (type == 18) {
            showGiftView();
        } else if (type == 22) {
            showComplaintView();
        } else if (type == 19) {
            // The order is kept in a field rather than passed to the view, because it is needed
            // again in onActivityResult.
            order = (Order) getIntent().getSerializableExtra("pay_data");
            showAntiAddictionView();
        }
    }

    void startFirstRunPrefsThread() {
        // A new thread is created and started on every finished login.
        FirstRunPrefsThread mFirstRunThread = new FirstRunPrefsThread(this);
        mFirstRunThread.start();
    }


    final void showNoticeView() {
        NoticeView mNoticeView = new NoticeView(this, new ContainerFinishCallback(this));
        pushPage(mNoticeView);
        Animation mAnimation = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trl_rightin"));
        mNoticeView.getContentView().setAnimation(mAnimation);
    }


    /**
     * Pops the top page from the BaseActivity page stack; both onBackPressed and the back key
     * arrive here.
     */
    final void exitPage() {
        popPage();
    }

    /**
     * Saves the user in the session, then picks a child account. With exactly one child, it is
     * used only if its status is 1. With several, only the child whose suid equals the saved
     * childid and whose status is 1 is used. Example: children A and B, both status 1: a saved
     * childid of B picks B, and no saved id picks none.
     */
    public void handleUserLogin(User user) {
        PelmevoGamesApi.getInstance().getmSessionManager().setUser(user);
        List<ChildUser> childUsers = user.getChildUsers();
        SharedPreferences sharedPreferences = getSharedPreferences("trl", Context.MODE_PRIVATE);
        String  childid = sharedPreferences.getString("childid", null);
        ChildUser lastChilduser = null;

        // 选出可用的子账号，多个时取上次保存的那个
        if (childUsers != null && childUsers.size() > 0) {
            if (childUsers.size() == 1) {
                for (ChildUser childuser : childUsers) {
                    if (childuser.getStatus() == 1) {
                        lastChilduser = childuser;
                        break;
                    }
                }
            } else if (childUsers.size() > 1) {
                if (!TextUtils.isEmpty(childid)) {
                    for (ChildUser childuser : childUsers) {
                        if (childid.equals(childuser.getSuid()) && (childuser.getStatus() == 1)) {
                            lastChilduser = childuser;
                            break;
                        }
                    }
                }

            }
        }

        PelmevoGamesApi mGameManager = PelmevoGamesApi.getInstance();
        // With sub-account login off, the selection is stored and login finishes at once, even
        // when the selection is null.
        if (mGameManager.getmSdkConfig().getOpensuser() != 1) {    //判断是否开启了子账号登录
            PelmevoGamesApi.getInstance().getmSessionManager().getUser().setLastChildUser(lastChilduser);

            finishLogin(PelmevoGamesApi.getInstance().getmSessionManager().getUser());
            return;
        }

        // No usable child was found, so the picker page is pushed instead of finishing login here.
        if (lastChilduser == null) {
            ChildPickerView childPickerView = new ChildPickerView(this, new ContainerChildPickerCallback(this), this);
            pushPage(childPickerView);
            Animation mAnimation = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trl_rightin"));
            childPickerView.getContentView().setAnimation(mAnimation);

        } else {
            PelmevoGamesApi.getInstance().getmSessionManager().getUser().setLastChildUser(lastChilduser);
            finishLogin(PelmevoGamesApi.getInstance().getmSessionManager().getUser());
        }
    }

    @Override
    public void onMessage(String message) {
        PelmevoGamesApi.getInstance().toastShow(message);
    }

    @Override
    public void onShow() {
        // The isShowing checks stop repeated show or hide calls from acting on a dialog that is
        // already in that state.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onHide() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Each show method builds a view with its callback, pushes it, and sets the trl_rightin
     * animation on the view's content.
     */
    public void showLoginView() {
        AccountLoginView mAccountLoginView = new AccountLoginView(this, loginListener, this);
        pushPage(mAccountLoginView);
        Animation mAnimation = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trl_rightin"));
        mAccountLoginView.getContentView().setAnimation(mAnimation);
    }

    public void showAddChildView() {
        LoginAddChildView mLoginAddChildView = new LoginAddChildView(this, new ContainerAddChildCallback(this), this);
        pushPage(mLoginAddChildView);
        Animation mAnimation = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trl_rightin"));
        mLoginAddChildView.getContentView().setAnimation(mAnimation);
    }

    public void showLogoutView() {
        LogoutView mLogoutView = new LogoutView(this, new ContainerLogoutCallback(this), this);
        pushPage(mLogoutView);
        Animation mAnimation = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trl_rightin"));
        mLogoutView.getContentView().setAnimation(mAnimation);
    }

    public void showUpgradeView() {
        UserUpView mUserUpView = new UserUpView(this, new ContainerUpgradeCallback(this), this);
        pushPage(mUserUpView);
        Animation mAnimation = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trl_rightin"));
        mUserUpView.getContentView().setAnimation(mAnimation);
    }

    public void showQuickLoginView() {
        // Quick login and exit use showPage rather than pushPage; the quick login view gets the
        // session's current user.
        QuickLoginView mQuickLoginView = new QuickLoginView(this, new ContainerQuickLoginCallback(this), PelmevoGamesApi.getInstance().getmSessionManager().getUser(), this);
        showPage(mQuickLoginView);
        Animation mAnimation = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trl_rightin"));
        mQuickLoginView.getContentView().setAnimation(mAnimation);
    }

    public void showExitView() {
        GameExitView mGameExitView = new GameExitView(this, new GameExitCallback(this));
        this.showPage(mGameExitView);
        Animation mAnimation = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trl_rightin"));
        mGameExitView.getContentView().setAnimation(mAnimation);
    }

    public void showGiftView() {
        GiftWebView mGiftWebView = new GiftWebView(this, giftListener, this);
        pushPage(mGiftWebView);
        Animation mAnimation = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trl_rightin"));
        mGiftWebView.getContentView().setAnimation(mAnimation);
    }

    public void showComplaintView() {
        ComplaintView mComplaintView = new ComplaintView(this, complaintListener, this);
        pushPage(mComplaintView);
        Animation mAnimation = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trl_rightin"));
        mComplaintView.getContentView().setAnimation(mAnimation);
    }

    public void showAntiAddictionView() {
        AntiAddictionView mAntiAddictionView = new AntiAddictionView(this, antiAddictionListener, this);
        pushPage(mAntiAddictionView);
        Animation mAnimation = AnimationUtils.loadAnimation(this, ResourceUtil.getAnimId(this, "trl_rightin"));
        mAntiAddictionView.getContentView().setAnimation(mAnimation);
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 with RESULT_OK is handled. It closes all pages and, if an Order came in
        // with intent_type 19, starts PayActivity with intent_type 5 and that same order.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                finishAll();
                if(order!=null){
                    Intent intent = new Intent(ContainerActivity.this, PayActivity.class);
                    // Set before starting PayActivity, replacing any listener left from an earlier
                    // payment.
                    PayActivity.setResultListener(PelmevoGamesApi.getInstance());
                    intent.putExtra("intent_type", 5);
                    intent.putExtra("pay_data", order);
                    startActivity(intent);
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are applied before super.onCreate, since a window
        // feature must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        // Dispatch runs after loadingDialog exists, because the pages receive this activity as
        // their ProgressListener.
        dispatchIntent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so it pops a page rather than running the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
