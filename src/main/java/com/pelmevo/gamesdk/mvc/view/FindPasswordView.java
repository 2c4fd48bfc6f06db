/*
 * Recovers a password with a phone number and SMS code. Each click shows the progress indicator
 * and starts a PasswordRetrieveRequest call. The presenter answers through the
 * PasswordRetrieveView methods here, which hide progress and then either show a message or pass
 * results on to FindPasswordCallback. Countdown state is kept outside the view in
 * ApiUrls.lastSyncTime: showEmpty stamps it when the timer starts, and timer.restore reads it when
 * a new view is built. The timer's listener methods disable the get-code label, show the time left
 * and re-enable the label.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.FindPasswordCallback;
import com.pelmevo.gamesdk.mvc.presenter.PasswordRetrieveRequest;
import com.pelmevo.gamesdk.mvc.views.PasswordRetrieveView;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.CountdownListener;
import com.pelmevo.gamesdk.utils.CountdownTimer;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.PhoneEditText;

import java.util.List;

/**
 * Password recovery by phone and SMS code. It has a 60-second resend countdown, and results arrive
 * through the presenter's PasswordRetrieveView callbacks.
 */
public class FindPasswordView extends BaseView implements View.OnClickListener, PasswordRetrieveView, CountdownListener {

    Context context;
    FindPasswordCallback callback;

    PasswordRetrieveRequest presenter;

    View closeButton;
    View backButton;
    View submitButton;
    View callsButton;
    EditText codeEdit;
    PhoneEditText phoneEdit;
    TextView getCodeText;
    CountdownTimer timer;
    boolean phoneValid;
    boolean codeValid;
    String phone;

    public FindPasswordView(Context context, FindPasswordCallback callback, ProgressListener progressCallback) {

        // progressListener must be set before any click or presenter result, because every path calls
        // it without a null check.
        this.progressListener = progressCallback;
        this.callback = callback;
        this.context = context;
        initViews(context);
        bindInputView(rootView, codeEdit,0);
        presenter = new PasswordRetrieveRequest(this);
    }

    private void initViews(Context mContext) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(mContext,"trl_findpasswrod_layout"), null);

        submitButton = rootView.findViewById(ResourceUtil.getViewId(this.context,"bt_findpass_ok_trl"));
        callsButton = rootView.findViewById(ResourceUtil.getViewId(this.context,"tv_findpass_calls_trl"));
        getCodeText = (TextView)rootView.findViewById(ResourceUtil.getViewId(this.context,"tv_findpass_getcode_trl"));

        phoneEdit = (PhoneEditText)rootView.findViewById(ResourceUtil.getViewId(this.context,"et_findpass_phone_trl"));
        codeEdit = (EditText)rootView.findViewById(ResourceUtil.getViewId(this.context,"et_findpass_code_trl"));
        closeButton = rootView.findViewById(ResourceUtil.getViewId(this.context,"image_findpass_close_trl"));
        backButton = rootView.findViewById(ResourceUtil.getViewId(this.context,"image_findpass_back_trl"));

        // Built once per view, with a 1000 ms tick; onTick and onFinish come back to this class.
        if(timer == null) {
            timer = new CountdownTimer(60 * 1000, 1000, this);
        }

        // Resume a countdown that is still running from an earlier request
        timer.restore(ApiUrls.lastSyncTime);
        bindListeners();
    }

    private void bindListeners () {

        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);

        submitButton.setOnClickListener(this);
        callsButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void showCode(int code, String info, int codelen) {

        // Progress is hidden before the result code is checked, so both outcomes clear it.
        progressListener.onHide();

        // Any nonzero code is a failure whose info text is shown; only 0 moves on.
        if(code != 0) {
            progressListener.onMessage(info);
            return;
        }

        // Sends the phone saved by the last submit click, not the one read by the get-code click,
        // together with the code length from the result.
        callback.onCodeChecked(phone, codelen);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // While the countdown runs, the label shows the remaining milliseconds as converted by
        // CommonUtils.toSeconds.
        getCodeText.setText(String.format("重发验证码(%s)", CommonUtils.toSeconds(millisUntilFinished)));
    }

    @Override
    public void showText(String info) {

        progressListener.onMessage(info);
    }

    @Override
    public void showList(List<String> infos) {
        callback.onServiceList(infos);
    }

    @Override
    public View getContentView() {
        return null;
    }

    public void setPhone(String mPhone) {

        // Setting the text notifies phoneWatcher, as a typed edit would.
        if(phoneEdit != null) {
            phoneEdit.setText(mPhone);
        }
    }

    @Override
    public void onStart() {
        // Keeps the get-code label disabled for as long as the countdown runs.
        getCodeText.setEnabled(false);
    }

    @Override
    public void showEmpty() {

        // The stamp lets timer.restore in a later view's initViews pick up this countdown.
        timer.start();
        ApiUrls.lastSyncTime = System.currentTimeMillis();
    }

    @Override
    public void onFinish() {
        getCodeText.setText("获取验证码");
        getCodeText.setEnabled(true);
    }

    @Override
    public void hideEmpty() {
        progressListener.onHide();
    }

    /**
     * Stops the countdown but leaves ApiUrls.lastSyncTime as it was.
     */
    public void cancelTimer() {

        timer.stop();
    }

    @Override
    public void onClick(View v) {

        // Back leaves the timer running; only close stops it.
        if(v.getId() == backButton.getId()) {

            if(callback == null) {
                return;
            }

            callback.onReturn();
            return;
        }

        if(v.getId() == getCodeText.getId()) {

            // A local variable, so the field that showCode reports is left untouched.
            String phone = phoneEdit.getPhoneText().trim();
            progressListener.onShow();
            presenter.sendRetrieveCode(phone);
            return;
        }

        if(v.getId() == submitButton.getId()) {

            // Saved in the field so showCode can report it when verification answers.
            this.phone = phoneEdit.getPhoneText().trim();
            String code = codeEdit.getText().toString().trim();
            progressListener.onShow();
            presenter.verifyRetrieveCode(phone, code);
            return;
        }

        if(v.getId() == callsButton.getId()) {

            progressListener.onShow();
            presenter.loadRetrieveInfo();
            return;
        }

        if(v.getId() != closeButton.getId()) {
            return;
        }

        // The timer is stopped before the null check, so closing ends the countdown even when
        // there is no callback.
        cancelTimer();

        if(callback == null) {
            return;
        }

        callback.onClose();
    }

    /**
     * Field initializers run before the constructor body, so both watchers exist when
     * bindListeners attaches them.
     */
    TextWatcher phoneWatcher = new FindPasswordPhoneWatcher(this);

    TextWatcher codeWatcher = new FindPasswordCodeWatcher(this);

}
