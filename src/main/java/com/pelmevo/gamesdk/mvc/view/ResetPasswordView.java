/*
 * Builds the screen for entering a new password during a reset and sends it to the server.
 * setResetInfo must supply the mobile number and code before confirm is tapped, since requestReset
 * sends both and uses the code as the key for encrypting the password. A watcher feeds typed text
 * to the strength view and enables confirm, and the strength view reports back through
 * onLevelChanged. The reply goes to ResetPasswordCallback, which hides progress and notifies the
 * page callback.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.ResetPasswordPageCallback;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.UrlCipherHelper;
import com.pelmevo.gamesdk.view.LevelListener;
import com.pelmevo.gamesdk.view.SafetyView;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：重置密码时填写新密码的界面视图
 */
public class ResetPasswordView extends BaseView implements View.OnClickListener, LevelListener {

    ResetPasswordPageCallback listener;
    SafetyView safetyView;
    EditText passwordEdit;
    TextView nameText,strengthText;
    Context context;
    View confirmButton,describeLayout,describeText,closeButton,backButton,openPasswordButton;
    String mobile;
    /**
     * Stays 0 until setResetInfo sets it; sent both as a parameter and as the encryption key.
     */
    int code;

    public ResetPasswordView(Context context, ResetPasswordPageCallback listener, ProgressListener progressListener) {
        this.progressListener=progressListener;
        this.listener = listener;
        this.context = context;
        initViews(context);
        // passwordEdit is only non-null after initViews.
        bindInputView(rootView,passwordEdit,0);
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_resetpasswrod_layout"), null);
        confirmButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"bt_resetpassword_ok_trl"));
        closeButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"image_resetpassword_close_trl"));
        backButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"image_resetpassword_back_trl"));
        openPasswordButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"image_resetpassword_openpassword_trl"));
        describeLayout=rootView.findViewById(ResourceUtil.getViewId(this.context,"niear_resetpassword_describe_trl"));
        describeText=rootView.findViewById(ResourceUtil.getViewId(this.context,"tv_resetpassword_describe_trl"));
        nameText=(TextView)rootView.findViewById(ResourceUtil.getViewId(this.context,"tv_resetpassword_name_trl"));
        strengthText=(TextView)rootView.findViewById(ResourceUtil.getViewId(this.context,"tv_resetpassword_word_trl"));
        safetyView=(SafetyView)rootView.findViewById(ResourceUtil.getViewId(this.context, "safetyview_resetpassword_safety_trl"));
        passwordEdit=(EditText) rootView.findViewById(ResourceUtil.getViewId(this.context,"et_resetpassword_password_trl"));
        bindListeners();
    }

    private void bindListeners(){
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        openPasswordButton.setOnClickListener(this);
        // The strength view reports levels to this view's onLevelChanged.
        safetyView.setLevelListener(this);
        passwordEdit.addTextChangedListener(passwordWatcher);
    }

    /**
     * Though declared after bindListeners, this initializer runs before the constructor body, so
     * the watcher exists when bindListeners adds it.
     */
    TextWatcher passwordWatcher = new ResetPasswordWatcher(this);

    private void requestReset(){
        String password=passwordEdit.getText().toString().trim();
        // Only inner spaces can remain after trim; onClick has already shown progress, so this
        // branch hides it again.
        if (password.contains(" ")){
            progressListener.onHide();
            progressListener.onMessage("密码不可含空格");
        }else {

            Map<String, String> param = new HashMap<>();
            param.put("mobile", mobile);
            // The code becomes the key as a decimal string, e.g. code 4821 gives "4821".
            param.put("newpw", UrlCipherHelper.encryptUrlWithKey(password,code+""));
            param.put("code", code+"");
            param.put("type", "ret");
            // The callback keeps the trimmed password so onReset can hand it on after success.
            HttpClient.getInstance().postAsync(ApiUrls.defaultPath, param, null, new ResetPasswordCallback(this, password));
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onLevelChanged(int level) {
        // Only levels 1 to 3 change the label and its color; any other level leaves the previous
        // text.
        switch (level){
            case 1:
                strengthText.setText("弱");
                strengthText.setTextColor(Color.parseColor("#FA3433"));
                break;
            case 2:
                strengthText.setText("中");
                strengthText.setTextColor(Color.parseColor("#FCA105"));
                break;
            case 3:
                strengthText.setText("强");
                strengthText.setTextColor(Color.parseColor("#1CCC97"));
                break;
        }
    }

    public void setResetInfo(String mobile,int code) {
        // findViewById yields null when the layout lacks the view; the stored values are set
        // either way.
        if(nameText!=null){
            nameText.setText(mobile);
        }
        this.mobile=mobile;
        this.code=code;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==confirmButton.getId()) {
            // Loading shows before the request; the callback, or a refused password, hides it.
            progressListener.onShow();
            requestReset();
        }else if (view.getId()==backButton.getId()) {
            // Back and close reach the page callback only when one was given.
            if (listener!=null) {
                listener.onReturn();
            }
        }else if (view.getId()==closeButton.getId()) {
            if (listener!=null) {
                listener.onClose();
            }
        }else if (view.getId()==openPasswordButton.getId()){
            // Flips the eye button and shows or masks the password to match.
            openPasswordButton.setSelected(!openPasswordButton.isSelected());
            CommonUtils.setPasswordVisible(passwordEdit,openPasswordButton.isSelected());
        }
    }
}
