/*
 * Shows a form for binding a username and password to the current account and posts it to
 * ApiUrls.accountBindPath. One click handler serves three views: the container returns through the
 * callback, the commit button validates and sends, and the eye icon toggles password visibility.
 * Progress and messages go through the ProgressListener, and BindUserCallback hides progress and
 * reports the result.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.BindAccountCallback;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.UrlCipherHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定用户界面
 */
public class BindUserView  extends BaseView implements View.OnClickListener{

    Context context;
    EditText nameInput;
    EditText passwordInput;
    View container;
    View commitButton;
    View passwordToggle;
    BindAccountCallback callback;
    ProgressListener feedback;


    public BindUserView(Context context, BindAccountCallback callback, ProgressListener feedback) {
        this.context = context;
        this.callback = callback;
        this.feedback = feedback;
        initViews(context);
        // Runs after initViews, which is what assigns passwordInput.
        bindInputView(rootView, passwordInput, 0);
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView =  inflater.inflate(ResourceUtil.getLayoutId(context, "trl_bind_user_layout"), null);
        // Root and content view are the same inflated layout.
        contentView = rootView;

        container = rootView.findViewById(ResourceUtil.getViewId(this.context, "rl_bind_user_jjyx"));
        commitButton =  rootView.findViewById(ResourceUtil.getViewId(this.context, "bt_bind_user_commit_jjyx"));
        passwordToggle =  rootView.findViewById(ResourceUtil.getViewId(this.context, "iv_bind_user_jjyx"));

        nameInput = rootView.findViewById(ResourceUtil.getViewId(this.context, "et_bind_user_name_jjyx"));
        passwordInput = rootView.findViewById(ResourceUtil.getViewId(this.context, "et_bind_user_pass_jjyx"));

        bindListeners();
    }

    private void bindListeners() {
        commitButton.setOnClickListener(this);
        container.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Taps on the outer container leave the screen; a null callback makes this a no-op.
        if (v.getId() == container.getId()){
            if (callback != null) {
                callback.onReturn();
            }
        } else if (v.getId() == commitButton.getId()) {
            String name = nameInput.getText().toString();
            String pass = passwordInput.getText().toString();

            // The name is checked before the password, so with both empty only the name error is
            // shown, and no request is sent.
            if (TextUtils.isEmpty(name)) {
                showInputError(nameInput,"用户名不能为空");
                return;
            }

            if (TextUtils.isEmpty(pass)) {
                showInputError(passwordInput, "密码不能为空");
                return;
            }

            // Progress is shown only after validation passes; BindUserCallback hides it on either
            // outcome.
            feedback.onShow();

            Map<String, String> params = new HashMap <>();
            params.put("username", name);
            // The password is encrypted with UrlCipherHelper before sending, while the username
            // goes as typed.
            params.put("passwd", UrlCipherHelper.encryptUrlParam(pass));

            // The response is delivered to BindUserCallback, which reads this view's feedback,
            // callback and context.
            HttpClient.getInstance().postAsync(ApiUrls.accountBindPath, params, null, new BindUserCallback(this));

        } else if (v.getId() == passwordToggle.getId()) { // 切换密码可见
            // The selected state doubles as the visibility flag: each tap flips it and shows the
            // password when selected.
            passwordToggle.setSelected(!passwordToggle.isSelected());
            CommonUtils.setPasswordVisible(passwordInput, passwordToggle.isSelected());
        }
    }

}
