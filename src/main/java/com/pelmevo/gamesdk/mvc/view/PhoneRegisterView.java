/*
 * Runs the phone-number registration page: the user types a phone number, asks RegisterRequest to
 * send an SMS code, then submits phone and code through the same presenter, which reports back
 * through the UserDetailView methods. A 60-second countdown keeps the get-code button disabled.
 * The countdown starts when the presenter calls hideLoading, which also stores the send time in
 * the static ApiUrls.lastRequestTime; each new view passes that time to restore. A User with code
 * 0 is saved locally and handed to PhoneRegisterCallback. Navigation taps are forwarded to that
 * callback.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.storage.UserDbManager;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.PhoneRegisterCallback;
import com.pelmevo.gamesdk.mvc.views.UserDetailView;
import com.pelmevo.gamesdk.mvc.presenter.RegisterRequest;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.CountdownListener;
import com.pelmevo.gamesdk.utils.CountdownTimer;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.PhoneEditText;

public class PhoneRegisterView extends BaseView implements View.OnClickListener, UserDetailView, CountdownListener {
    PhoneEditText phoneEditText;
    EditText codeEditText;
    RegisterRequest presenter;
    View registerButton, haveUserText
            , agreeCheckBox, agreeCheckImage, closeButton, backButton
            ,switchToLoginText;
    boolean phoneFilled, codeFilled;
    TextWatcher phoneWatcher = new PhoneRegisterPhoneWatcher(this);
    TextWatcher codeWatcher = new PhoneRegisterCodeWatcher(this);
    TextView getCodeButton;
    CountdownTimer countDownTimer;
    Context context;
    PhoneRegisterCallback callback;
    /**
     * context and callback are assigned before initView because initView resolves view ids with
     * this.context. bindInputView runs last because it needs codeEditText, which initView assigns.
     */
    public PhoneRegisterView(Context context, PhoneRegisterCallback callback,ProgressListener listener) {
        super();
        progressListener = listener;
        this.callback = callback;
        this.context = context;
        presenter = new RegisterRequest(this);
        initView(context);
        bindInputView(rootView, codeEditText, 0);
    }

    private void initView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_phoneregiter_layout"), null);
        registerButton = rootView.findViewById(ResourceUtil.getViewId(this.context, "bt_phoneregiter_go_trl"));
        haveUserText = rootView.findViewById(ResourceUtil.getViewId(this.context, "tv_phoneregiter_haveduser_trl"));
        switchToLoginText =  rootView.findViewById(ResourceUtil.getViewId(this.context, "tv_phoneregiter_jjregiter_trl"));
        getCodeButton = (TextView) rootView.findViewById(ResourceUtil.getViewId(this.context, "tv_phoneregiter_getcode_trl"));
        agreeCheckBox = rootView.findViewById(ResourceUtil.getViewId(this.context, "tv_phoneregiter_chebox_trl"));
        agreeCheckImage = rootView.findViewById(ResourceUtil.getViewId(this.context, "iamge_phoneregiter_chebox_trl"));
        phoneEditText = (PhoneEditText)rootView.findViewById(ResourceUtil.getViewId(this.context, "et_phoneregiter_phone_trl"));
        codeEditText = (EditText) rootView.findViewById(ResourceUtil.getViewId(this.context, "et_phoneregiter_code_trl"));
        agreeCheckImage.setSelected(true);
        agreeCheckBox.setSelected(true);
        closeButton = rootView.findViewById(ResourceUtil.getViewId(this.context, "image_phoneregiter_close_trl"));
        backButton = rootView.findViewById(ResourceUtil.getViewId(this.context, "image_phoneregiter_back_trl"));
        // Counts down 60 000 ms in 1 000 ms steps, so onTick fires about once a second. restore
        // receives the send time that hideLoading last recorded; because that time is static, it
        // outlives this view.
        if(countDownTimer == null){
            countDownTimer = new CountdownTimer(60 * 1000, 1000,this);
        }
        countDownTimer.restore(ApiUrls.lastRequestTime);
        bindListeners();
    }

    private void bindListeners() {
        registerButton.setOnClickListener(this);
        haveUserText.setOnClickListener(this);
        switchToLoginText.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        agreeCheckImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        phoneEditText.addTextChangedListener(phoneWatcher);
        codeEditText.addTextChangedListener(codeWatcher);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * Shows the remaining time on the get-code button, converted from milliseconds by
     * CommonUtils.toSeconds.
     */
    @Override
    public void onTick(long millis) {
        getCodeButton.setText(String.format("重发验证码(%s)", CommonUtils.toSeconds(millis)));
    }

    /**
     * Code 0 is success. Codes above 10 show the server's own msg. Any other code, including 1 to
     * 10 and negatives, shows a generic error with the number, so code 5 is shown as 系统错误(5).
     */
    @Override
    public void showUser(final User user) {
        progressListener.onHide();
        if (user.code == 0){
            UserDbManager.getInstance(context).saveUser(user);
            callback.onRegistered(user);
        }else if (user.code > 10) {
            progressListener.onMessage(user.msg);
        }else {
            progressListener.onMessage(String.format("系统错误(%s)",user.code));
        }
    }

    @Override
    public void showText(String message) {
        progressListener.onMessage(message);
    }

    /**
     * Disables the button while the countdown runs, so no second code can be requested until
     * onFinish enables it again.
     */
    @Override
    public void onStart() {
        getCodeButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        getCodeButton.setText("获取验证码");
        getCodeButton.setEnabled(true);
    }

    public void cancelTimer() {
        countDownTimer.stop();
    }

    @Override
    public void showLoading() {
        progressListener.onHide();
    }

    /**
     * The presenter's hideLoading is where the countdown starts and the send time is stored in
     * ApiUrls.lastRequestTime.
     */
    @Override
    public void hideLoading() {
        countDownTimer.start();
        ApiUrls.lastRequestTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == switchToLoginText.getId()){
                if(callback != null){
                    callback.onAccountRegister();
                }
        }else if (view.getId() == backButton.getId()){
            if(callback != null){
                callback.onReturn();
            }
        }else if (view.getId() == getCodeButton.getId()){
            String phone = phoneEditText.getPhoneText().trim();
            progressListener.onShow();
            presenter.sendRegisterCode(phone);
        }else if (view.getId() == registerButton.getId()) {
            if(!agreeCheckImage.isSelected()){
                progressListener.onMessage("请同意协议");
                return;
            }
            progressListener.onShow();
            String phone = phoneEditText.getPhoneText().trim();
            String code = codeEditText.getText().toString().trim();
            presenter.register(phone, code);
        }else if(view.getId() == haveUserText.getId()){
            callback.onReturn();
        }else if(view.getId() == closeButton.getId()){
            cancelTimer();
            callback.onClose();
        }else if(view.getId() == switchToLoginText.getId() || view.getId() == backButton.getId()){
            callback.onReturn();
        }else if(view.getId() == agreeCheckImage.getId()){
            boolean selected = !agreeCheckImage.isSelected();
            agreeCheckBox.setSelected(selected);
            agreeCheckImage.setSelected(selected);
        }else if(view.getId() == agreeCheckBox.getId()){
            callback.onShowAgreement();
        }
    }
}
