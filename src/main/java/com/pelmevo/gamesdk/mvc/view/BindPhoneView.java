/*
 * Builds one dialog view that either binds a phone number or unbinds the current one, chosen once
 * from the session user's type: 1 shows the bind layout, 3 the unbind layout, and any other value
 * leaves the mode-specific widgets unassigned. PhoneClickListener or PhoneCodeClickListener turns
 * taps into UnbindRequest calls, and the presenter answers through the UserView methods here. A
 * 60-second resend countdown serves both modes, and each timer callback updates only the send
 * button of the active mode. The time of the last code request lives in the static
 * ApiUrls.lastRetryTime, so it outlives any single instance of this view.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.callbacks.BindPhoneCallback;
import com.pelmevo.gamesdk.mvc.presenter.UnbindRequest;
import com.pelmevo.gamesdk.mvc.views.UserView;
import com.pelmevo.gamesdk.storage.UserDbManager;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.CountdownListener;
import com.pelmevo.gamesdk.utils.CountdownTimer;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.LoadingDialog;

/**
 * 手机验证界面
 */
public class BindPhoneView extends BaseView implements UserView, CountdownListener {

    BindPhoneCallback listener;
    /**
     * Phone used by the unbind flow; the bind flow reads the number from phoneInput instead.
     */
    String phoneNumber;
    EditText phoneInput;
    EditText identityCodeInput;// 验证码
    ImageView clearButton;// 清除
    TextView sendCodeButton; // 发送验证按钮
    Button commitButton;     // 提交验证按钮
    RelativeLayout backLayout; // 关闭弹窗
    CountdownTimer timer; // 定时器
    TextView titleText; // 标题
    TextView phoneText; // 手机号
    LoadingDialog loadingDialog;
    UnbindRequest presenter;
    Context context;
    View unbindLayout;  // 解绑布局
    View bindLayout;  // 绑定手机号布局
    EditText codeInput;  // 解绑验证码
    View commitButtonUnbind; // 解绑按钮
    TextView sendCodeUnbind; // 解绑发送按钮
    /**
     * Number passed in by the caller; when non-null it takes precedence over the session user's
     * mobile for unbinding.
     */
    String initialPhone;
    TextView  accountText; // 账号
    /**
     * Read once in initViews, so later changes to the session user do not switch the mode of this
     * instance.
     */
    int userType;

    public BindPhoneView(Context context, BindPhoneCallback listener, LoadingDialog dialog, String phone) {
        this.context = context;
        this.listener = listener;
        this.loadingDialog = dialog;
        this.initialPhone = phone;
        this.presenter = new UnbindRequest(this);
        initViews();
    }

    private void initViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_bund_layout"), null);
        backLayout = rootView.findViewById(ResourceUtil.getViewId(context, "rl_guanbi_trl"));  // 返回
        // 解绑布局
        unbindLayout = rootView.findViewById(ResourceUtil.getViewId(context, "ll_dis_unbind"));
        bindLayout = rootView.findViewById(ResourceUtil.getViewId(context, "ll_bund"));
        titleText = rootView.findViewById(ResourceUtil.getViewId(context, "tv_bund_title_trl")); // 标题
        // Only the values 1 and 3 set up a layout; for any other type the title and layouts keep
        // their inflated state and the mode-specific fields stay null.
        userType = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getUserType();
        if (userType == 1) { // 绑定
            titleText.setText("绑定手机");
            unbindLayout.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);

            // 视图
            accountText = rootView.findViewById(ResourceUtil.getViewId(context, "tv_account_trl")); // 绑定账号
            phoneInput = rootView.findViewById(ResourceUtil.getViewId(context, "et_phone_trl"));
            clearButton = rootView.findViewById(ResourceUtil.getViewId(context, "iv_clear_trl"));
            identityCodeInput = rootView.findViewById(ResourceUtil.getViewId(context, "et_identi1_trl"));
            sendCodeButton = rootView.findViewById(ResourceUtil.getViewId(context, "tv_send_identi1_trl"));
            commitButton = rootView.findViewById(ResourceUtil.getViewId(context, "bt_bund_commit1_trl"));

            // 数据
            accountText.setText(PelmevoGamesApi.getInstance().getmSessionManager().getUser().getmName());
            phoneInput.addTextChangedListener(phoneWatcher);
            PhoneClickListener phoneClickListener = new PhoneClickListener(this);
            clearButton.setOnClickListener(phoneClickListener); // 清除电话号
            sendCodeButton.setOnClickListener(phoneClickListener); // 发送验证码
            commitButton.setOnClickListener(phoneClickListener); // 提交
            backLayout.setOnClickListener(phoneClickListener);
            bindInputView(rootView, identityCodeInput, 0);
        } else if (userType == 3) {
            // 解绑 3
            titleText.setText("解绑手机");
            // The caller's number wins; otherwise the session user's mobile is used.
            phoneNumber = initialPhone == null ? PelmevoGamesApi.getInstance().getmSessionManager().getUser().getMobile() : initialPhone;
            unbindLayout.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);
            codeInput = rootView.findViewById(ResourceUtil.getViewId(context,"et_bund_trl"));
            commitButtonUnbind = rootView.findViewById(ResourceUtil.getViewId(context,"bt_bund_commit2_trl"));
            phoneText = rootView.findViewById(ResourceUtil.getViewId(context,"tv_bund_phone_trl"));
            sendCodeUnbind = rootView.findViewById(ResourceUtil.getViewId(context,"tv_bund_getcode_trl"));
            // Masks the first run of eleven digits: 13812345678 becomes 138******5678, with the
            // first three kept, the middle four replaced by six stars and the last four kept; a
            // shorter number is shown unchanged.
            phoneText.setText(phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1******$2")); // 电话号
            codeInput.addTextChangedListener(codeWatcher);
            PhoneCodeClickListener codeClickListener = new PhoneCodeClickListener(this);
            sendCodeUnbind.setOnClickListener(codeClickListener);
            commitButtonUnbind.setOnClickListener(codeClickListener);
            backLayout.setOnClickListener(codeClickListener);
            bindInputView(rootView, codeInput, 0);
        }

        // 验证码倒计时
        if (timer == null) {
            // One-minute countdown that ticks every second, reporting to this view as its
            // CountdownListener.
            timer = new CountdownTimer(60 * 1000, 1000, this);
        }
        // Passes the timer the time stored by hideLoading at the last code request, shared across
        // instances through the static field.
        timer.restore(ApiUrls.lastRetryTime);
    }


    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Field initializers run before the constructor body, so both watchers exist when initViews
     * attaches them; only the one for the active mode is attached.
     */
    TextWatcher phoneWatcher = new PhoneClearWatcher(this), codeWatcher = new CodeLengthWatcher(this);

    @Override
    public void onTick(long millisUntilFinished) {
        // For user types other than 1 and 3 a tick changes nothing.
        if (userType == 1){
            sendCodeButton.setText(String.format("重发验证码(%s)", CommonUtils.toSeconds(millisUntilFinished)));
        } else if (userType == 3) {
            sendCodeUnbind.setText(String.format("重发验证码(%s)", CommonUtils.toSeconds(millisUntilFinished)));
        }

    }

    @Override
    public void showUser(User user) {
        // The current session password is read before the session user is replaced, then copied
        // onto the returned user, which is saved and becomes the session user.
        String pass =PelmevoGamesApi.getInstance().getmSessionManager().getUser().getmPass(); // 保存之前密码
        if (user.code == 0) {
            user.setmPass(pass);

            // 存储到数据库中
            UserDbManager dbManager = UserDbManager.getInstance(context);
            dbManager.saveUser(user);
            PelmevoGamesApi.getInstance().getmSessionManager().setUser(user);
            if (userType == 1) {
                showMessage("绑定成功");
            } else if (userType == 3) {
                showMessage("解绑成功");
            }
            // A finished bind or unbind closes through onBound; the close button uses onReturn
            // instead.
            listener.onBound();

        } else {
            // Codes above 10 show the server's message; every other non-zero code, for example 5,
            // shows as 系统错误(5).
            if (user.code > 10) {
                showMessage(user.msg);
            } else {
                showMessage(String.format("系统错误(%s)", user.code));
            }
        }
    }

    @Override
    public void showMessage(String message) {
        PelmevoGamesApi.getInstance().toastShow(message);
    }

    @Override
    public void showLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void hideLoading() {
        // Starts the resend countdown and stamps the static retry time that initViews passes to
        // restore on the next construction.
        timer.start();
        ApiUrls.lastRetryTime = System.currentTimeMillis();
    }

    @Override
    public void onStart() {
        if (userType == 1){
            // Resending stays disabled while the countdown runs; onFinish restores the label and
            // re-enables it.
            sendCodeButton.setEnabled(false);
        } else if (userType == 3) {
            sendCodeUnbind.setEnabled(false);
        }
    }

    @Override
    public void onFinish() {
        if (userType == 1){
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setEnabled(true);
        } else if (userType == 3) {
            sendCodeUnbind.setText("获取验证码");
            sendCodeUnbind.setEnabled(true);
        }


    }
}
