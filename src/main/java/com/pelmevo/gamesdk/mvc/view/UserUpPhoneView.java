/*
 * Lets a guest upgrade by binding a phone number: the user requests a verification code, enters
 * it, accepts the agreement and submits through RebindPhoneRequest. The view acts as the
 * presenter's UserActivityView, receiving showUser, showMessage, showLoading and hideLoading. It
 * is also the CountdownListener that drives the resend control's text and enabled state. Two text
 * watchers toggle phoneValid and codeValid. The countdown start time lives in the static
 * ApiUrls.lastReportTime, so a freshly built view can resume it.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.PhoneUpgradeCallback;
import com.pelmevo.gamesdk.mvc.presenter.RebindPhoneRequest;
import com.pelmevo.gamesdk.mvc.views.UserActivityView;
import com.pelmevo.gamesdk.storage.UserDbManager;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.CountdownListener;
import com.pelmevo.gamesdk.utils.CountdownTimer;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.PhoneEditText;

public class UserUpPhoneView extends BaseView implements View.OnClickListener,UserActivityView,CountdownListener {
    /**
     * Set only by UpgradeCodeWatcher and UpgradePhoneWatcher. Submit is enabled only when both flags
     * are true.
     */
    boolean codeValid;
    boolean phoneValid;
    View submitButton,gotoUserLoginButton,agreeCheckBox,closeButton,backButton;
    TextView getCodeButton;
    View agreeText;
    PhoneEditText phoneEditText;
    EditText codeEditText;
    TextWatcher phoneWatcher=new com.pelmevo.gamesdk.mvc.view.UpgradePhoneWatcher(this);
    TextWatcher codeWatcher=new com.pelmevo.gamesdk.mvc.view.UpgradeCodeWatcher(this);
    PhoneUpgradeCallback listener;
    RebindPhoneRequest presenter;
    CountdownTimer countDownTimer;
    Context context;

    /**
     * The presenter is created before initView, and initView must run before bindInputView, since
     * it assigns view and codeEditText.
     */
    public UserUpPhoneView(Context context, PhoneUpgradeCallback listener, ProgressListener dialogController) {
        this.progressListener=dialogController;
        this.listener=listener;
        this.context=context;
        presenter=new RebindPhoneRequest(this);
        initView(context);
        bindInputView(view, codeEditText, 0);
    }

    private void initView(Context context) {
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view=inflater.inflate(ResourceUtil.getLayoutId(context,"trl_userupphone_layout"),null);
        submitButton=view.findViewById(ResourceUtil.getViewId(this.context,"bt_userupphone_go_trl"));
        gotoUserLoginButton=view.findViewById(ResourceUtil.getViewId(this.context,"tv_userupphone_jjregiter_trl"));
        getCodeButton=(TextView) view.findViewById(ResourceUtil.getViewId(this.context,"tv_userupphone_getcode_trl"));
        agreeText=view.findViewById(ResourceUtil.getViewId(this.context,"tv_userupphone_chebox_trl"));
        agreeCheckBox=view.findViewById(ResourceUtil.getViewId(this.context,"iamge_userupphone_chebox_trl"));
        phoneEditText=(PhoneEditText) view.findViewById(ResourceUtil.getViewId(this.context,"et_userupphone_phone_trl"));
        codeEditText=(EditText) view.findViewById(ResourceUtil.getViewId(this.context,"et_userupphone_code_trl"));
        // The agreement starts accepted; the checkbox and its label share one selected state,
        // which onClick toggles for both together.
        agreeCheckBox.setSelected(true);
        agreeText.setSelected(true);
        closeButton=view.findViewById(ResourceUtil.getViewId(this.context,"image_userupphone_close_trl"));
        backButton=view.findViewById(ResourceUtil.getViewId(this.context,"image_userupphone_back_trl"));
        // The field is always null at this point in a new instance, so each view builds its own
        // timer from 60000, 1000 and itself as listener.
        if (countDownTimer==null){
            countDownTimer=new CountdownTimer(60000,1000,this);
        }
        // Resume the resend countdown from the time the last code was requested
        countDownTimer.restore(ApiUrls.lastReportTime);
        bindListeners();
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);

        gotoUserLoginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);

        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        phoneEditText.addTextChangedListener(phoneWatcher);
        codeEditText.addTextChangedListener(codeWatcher);

    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining time is converted with CommonUtils.toSeconds and shown inside the resend
        // label.
        getCodeButton.setText(String.format("重发验证码(%s)",CommonUtils.toSeconds(millisUntilFinished)));
    }

    @Override
    public void showUser(User user) {
        progressListener.onHide();
        // The password is taken from the current session user before the result is checked,
        // because the returned user is saved with it and the stored record then keeps that
        // password.
        String pass=PelmevoGamesApi.getInstance().getmSessionManager().getUser().getmPass();
        if (user.code==0) {
            user.setmPass(pass);
            UserDbManager.getInstance(context).saveUser(user);
            listener.onUpgraded(user);
        }else {
            // Codes above 10 carry a server message, which is shown as is. Any other non-zero code
            // shows a generic error: code 5 becomes 系统错误(5).
            if (user.code>10){
                progressListener.onMessage(user.msg);
            }else {
                progressListener.onMessage(String.format("系统错误(%s)",user.code));
            }
        }
    }

    @Override
    public void showMessage(String message) {
        progressListener.onMessage(message);
    }

    @Override
    public View getRootView() {
        // rootView is never assigned in this view, and null is returned.
        return null;
    }

    @Override
    public void onStart() {
        // As a CountdownListener callback, this disables the resend control until onFinish enables
        // it again.
        getCodeButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        getCodeButton.setText("获取验证码");
        getCodeButton.setEnabled(true);
    }

    public void stopCountDown(){
        countDownTimer.stop();
    }

    @Override
    public void showLoading() {
        // The time is stored before the countdown starts so that a later view can restore the same
        // countdown through lastReportTime. No progress is shown here.
        ApiUrls.lastReportTime=System.currentTimeMillis();
        countDownTimer.start();
    }

    @Override
    public void hideLoading() {
        // This only hides the progress dialog; the countdown keeps running.
        progressListener.onHide();

    }

    @Override
    public void onClick(View v) {
        // Back and the login link both leave through listener.onReturn.
        if (v.getId() == backButton.getId() || v.getId() == gotoUserLoginButton.getId()) {
            if (listener != null) {
                listener.onReturn();
            }
        } else if (v.getId() == getCodeButton.getId()) {
            // The phone is sent trimmed with no local format check, and the progress dialog is
            // shown before the request.
            String phone = phoneEditText.getPhoneText().trim();
            progressListener.onShow();
            presenter.sendRebindCode(phone);
        } else if (v.getId() == submitButton.getId()) {
            // Only the agreement is checked here; phone and code are sent trimmed as typed.
            if (!agreeCheckBox.isSelected()){
                progressListener.onMessage("请同意协议");
                return;
            }
            progressListener.onShow();
            String phone = phoneEditText.getPhoneText().trim();
            String code = codeEditText.getText().toString().trim();
            presenter.rebindPhone(phone, code);
        } else if (v.getId() == closeButton.getId()) {
            // The countdown is stopped before closing, so the timer no longer updates this view's
            // control. lastReportTime is left as it is.
            stopCountDown();
            listener.onClose();
        } else if (v.getId()==agreeText.getId()){
            listener.onShowAgreement();
        } else if (v.getId()==agreeCheckBox.getId()){
            boolean b=!agreeCheckBox.isSelected();
            agreeText.setSelected(b);
            agreeCheckBox.setSelected(b);
        }
    }
}
