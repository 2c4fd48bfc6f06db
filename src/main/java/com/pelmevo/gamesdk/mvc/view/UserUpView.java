/*
 * Lets a guest upgrade by choosing a user name and password. On submit it checks the agreement and
 * password spacing, then passes the credentials to AccountBindRequest, which reports back through
 * showUser, showMessage and onRetry as the UserNameView. NameTextWatcher and PasswordTextWatcher
 * keep nameValid and passwordValid and enable the submit button between them. Other controls
 * switch to phone upgrade, return, toggle the agreement, show the agreement, reveal the password
 * or clear the name.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.UpgradeCallback;
import com.pelmevo.gamesdk.mvc.presenter.AccountBindRequest;
import com.pelmevo.gamesdk.mvc.views.UserNameView;
import com.pelmevo.gamesdk.storage.UserDbManager;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class UserUpView extends BaseView implements View.OnClickListener, UserNameView {
    /**
     * These flags are written by the text watchers and not by this class. The password watcher
     * enables submit only when nameValid is already true.
     */
    boolean nameValid;
    boolean passwordValid;
    View submitButton, gotoPhoneLoginButton, agreeCheckBox, closeButton, backButton, showPasswordButton, clearButton;
    View agreeText;
    EditText nameEditText, passwordEditText;
    TextWatcher nameWatcher = new NameTextWatcher(this);
    TextWatcher passwordWatcher = new PasswordTextWatcher(this);
    UpgradeCallback listener;
    AccountBindRequest presenter;
    Context context;

    /**
     * initView assigns view and passwordEditText before bindInputView needs them. The presenter is
     * created last, and onClick is its only user.
     */
    public UserUpView(Context context, UpgradeCallback listener, ProgressListener dialogController) {
        this.progressListener = dialogController;
        this.listener = listener;
        this.context = context;
        initView(context);
        bindInputView(view, passwordEditText, 0);
        presenter=new AccountBindRequest(this);
    }

    private void initView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_userup_layout"), null);
        // rootView is an inner element of the layout, distinct from the full inflated view that
        // getView returns.
        rootView = view.findViewById(ResourceUtil.getViewId(context, "line1_userup_an_trl"));
        submitButton = view.findViewById(ResourceUtil.getViewId(this.context, "bt_userup_go_trl"));
        showPasswordButton = view.findViewById(ResourceUtil.getViewId(this.context, "image_userup_openpassword_trl"));
        agreeText = view.findViewById(ResourceUtil.getViewId(this.context, "tv_userup_chebox_trl"));
        agreeCheckBox = view.findViewById(ResourceUtil.getViewId(this.context, "iamge_userup_chebox_trl"));
        // The agreement starts accepted, and the checkbox and its label always carry the same
        // selected state.
        agreeCheckBox.setSelected(true);
        agreeText.setSelected(true);
        gotoPhoneLoginButton = view.findViewById(ResourceUtil.getViewId(this.context, "tv_userup_gophonelogin_trl"));
        nameEditText = (EditText) view.findViewById(ResourceUtil.getViewId(this.context, "et_userup_name_trl"));
        passwordEditText = (EditText) view.findViewById(ResourceUtil.getViewId(this.context, "et_userup_passwrod_trl"));
        closeButton = view.findViewById(ResourceUtil.getViewId(this.context, "image_userup_close_trl"));
        backButton = view.findViewById(ResourceUtil.getViewId(this.context, "image_userup_back_trl"));
        clearButton = view.findViewById(ResourceUtil.getViewId(this.context, "image_userup_clear_trl"));
        bindListeners();
    }

    private void bindListeners() {
        gotoPhoneLoginButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        nameEditText.addTextChangedListener(nameWatcher);
        passwordEditText.addTextChangedListener(passwordWatcher);

    }

    @Override
    public View getView() {
        return view;
    }


    /**
     * Progress is not hidden here. On success the user is saved and passed to onUpgraded. The
     * server message is shown only for codes above 10; other non-zero codes show a generic error
     * with the code, for example 3 shows 系统错误(3).
     */
    @Override
    public void showUser(User user) {
        if (user.code == 0) {
            UserDbManager.getInstance(context).saveUser(user);
            listener.onUpgraded(user);
        } else {
            if (user.code > 10) {
                progressListener.onMessage(user.msg);
            } else {
                progressListener.onMessage(String.format("系统错误(%s)", user.code));
            }
        }
    }

    @Override
    public void showMessage(String message) {
        progressListener.onMessage(message);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onRetry() {
        // This only hides the progress dialog shown before the bind request.
        progressListener.onHide();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == gotoPhoneLoginButton.getId()) {
            if (listener != null) {
                listener.onUpgradeByPhone();
            }
        } else if (v.getId() == backButton.getId() || v.getId() == closeButton.getId()) {
            if (listener != null) {
                listener.onReturn();
            }
        } else if (v.getId() == agreeCheckBox.getId()) {
            boolean b = !agreeCheckBox.isSelected();
            agreeText.setSelected(b);
            agreeCheckBox.setSelected(b);
        } else if (v.getId() == agreeText.getId()) {
            listener.onShowAgreement();
        } else if (v.getId() == submitButton.getId()) {
            if (!agreeCheckBox.isSelected()){
                progressListener.onMessage("请同意协议");
                return;
            }
            // Both fields are trimmed before the space check, so only inner spaces are rejected: "
            // secret1 " is sent as "secret1", while "sec ret1" is refused.
            String userName = nameEditText.getText().toString().trim();
            String password = passwordEditText.getText().toString().trim();
            if (password.contains(" ")) {
                progressListener.onMessage("密码不可含空格");
                return;
            }
            progressListener.onShow();
            presenter.bindAccount(userName,password);
        } else if (v.getId() == showPasswordButton.getId()) {
            // The control's selected state is flipped first and then used as the visibility flag,
            // so selected means the password is shown.
            showPasswordButton.setSelected(!showPasswordButton.isSelected());
            CommonUtils.setPasswordVisible(passwordEditText, showPasswordButton.isSelected());
        } else if (v.getId() == clearButton.getId()) {
            // Only the name field is cleared and the password stays. Clearing fires nameWatcher
            // like any other edit.
            nameEditText.setText("");
        }
    }
}
