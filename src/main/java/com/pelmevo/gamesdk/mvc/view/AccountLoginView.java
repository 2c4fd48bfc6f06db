/*
 * Builds the account login panel from a layout resource, sends every button tap through one click
 * handler, and passes user actions on to an AccountLoginCallback and a LoginPresenter. Pressing
 * login shows progress and only asks the presenter for an auth code. The login request itself is
 * sent from showName, which takes a token and reads the phone and password fields. showUser ends
 * the flow: it saves a successful user and calls onLogin, or reports the failure with a message.
 * The user list popup shares state with userListToggle, whose selected flag tracks whether the
 * list is open.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.AccountLoginCallback;
import com.pelmevo.gamesdk.mvc.presenter.LoginPresenter;
import com.pelmevo.gamesdk.mvc.views.UserPanel;
import com.pelmevo.gamesdk.storage.UserDbManager;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.PhoneEditText;
import com.pelmevo.gamesdk.view.UserActionListener;
import com.pelmevo.gamesdk.view.UserListManager;

public class AccountLoginView extends BaseView implements View.OnClickListener , UserPanel,UserActionListener {
    View registerButton;
    View loginButton;
    View tryGameButton;
    View userListToggle;
    View closeButton;
    View clearButton;
    View passwordToggle;
    View findPasswordButton;
    EditText passwordInput;
    ImageView userTypeIcon;
    PhoneEditText phoneInput;
    /**
     * Read by LoginPasswordWatcher: a password of six or more characters enables the login button
     * only while this is true.
     */
    boolean loginEnabled;
    UserListManager userListPopup;
    LoginPresenter loginPresenter;
    AccountLoginCallback listener;
    TextWatcher phoneWatcher = new LoginPhoneWatcher(this);
    TextWatcher passwordWatcher = new LoginPasswordWatcher(this);
    /**
     * Written by LoginPasswordWatcher; true while the password has at least six characters.
     */
    boolean accountValid;
    Context context;

    public AccountLoginView(Context context, AccountLoginCallback listener, ProgressListener progressListener) {
        // progressListener is set before inflation because the click handlers and presenter
        // callbacks use it for progress and messages.
        this.progressListener = progressListener;
        this.listener = listener;
        // Must be set before inflateView, because initViews looks up every view id through this
        // field rather than the constructor parameter.
        this.context = context;
        // 初始化视图
        inflateView(context);
    }


    private void inflateView(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(
                ResourceUtil.getLayoutId(context, "trl_login_layout"), null);

        lineView = rootView.findViewById(ResourceUtil.getViewId(context, "line1_login_an_trl"));

        // Views are looked up first, so passwordInput is non-null when it is passed to
        // bindInputView.
        initViews();
        bindInputView(rootView, passwordInput,0);
        // The presenter is created last, after all views exist, and receives this object as its
        // UserPanel.
        loginPresenter = new LoginPresenter(this);

    }


    private void initViews() {
        registerButton = rootView.findViewById(ResourceUtil.getViewId(context, "bt_login_regiter_trl"));
        loginButton = rootView.findViewById(ResourceUtil.getViewId(context, "bt_login_gologin_trl"));
         tryGameButton = rootView.findViewById(ResourceUtil.getViewId(context, "tv_login_trygame_trl"));
         findPasswordButton = rootView.findViewById(ResourceUtil.getViewId(context, "tv_login_findview_trl"));
         userListToggle = rootView.findViewById(ResourceUtil.getViewId(context, "image_login_showlist_trl"));
         userTypeIcon = rootView.findViewById(ResourceUtil.getViewId(context, "image_login_usertypeion_trl"));
         closeButton = rootView.findViewById(ResourceUtil.getViewId(context, "image_login_close_trl"));
        clearButton = rootView.findViewById(ResourceUtil.getViewId(context, "image_login_clear_trl"));
        passwordToggle = rootView.findViewById(ResourceUtil.getViewId(context, "image_login_passopen_trl"));
        phoneInput = rootView.findViewById(ResourceUtil.getViewId(context, "et_login_name_trl"));
        passwordInput = rootView.findViewById(ResourceUtil.getViewId(context, "et_login_passwrod_trl"));
        View layout = rootView.findViewById(ResourceUtil.getViewId(context, "linear_login_userlist_trl"));
        // The popup is created only once, so a repeated initViews call keeps the existing list
        // manager.
        if(userListPopup == null){
            userListPopup = new UserListManager(context,layout,this);
        }
        //设置监听
        registerButton.setOnClickListener(this);
        findPasswordButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        userListToggle.setOnClickListener(this);
        tryGameButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(phoneWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
    }




    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onShareUserSelected(int index, ShareUser shareUser) {
        // Picking a shared account closes the list and clears the toggle's selected state to
        // match. Any password is cleared, since only the name is filled in.
        userListPopup.hide();
        userListToggle.setSelected(false);
        userListPopup.setIcon(userTypeIcon,shareUser);
        passwordInput.setText("");
        phoneInput.setMeText(shareUser.getName());
        if (!TextUtils.isEmpty(shareUser.getName())) {
            // The cursor moves to the end of the text as it stands after setMeText, and only when
            // the name is non-empty.
            phoneInput.setSelection(phoneInput.getText().toString().length());
        }
    }

    @Override
    public void onUserSelected(int index, User loginUser) {
        userListPopup.hide();
        userListToggle.setSelected(false);
        userListPopup.setIcon(userTypeIcon,loginUser);
        // User type 2 fills the field with the mobile number; every other type fills it with the
        // account name.
        if (loginUser.getUserType() == 2) {
            phoneInput.setMeText(loginUser.getMobile());
        }else{
            phoneInput.setMeText(loginUser.getmName());
        }

        passwordInput.setText(loginUser.getmPass());
        // The stored password is filled in too, and the cursor moves past it when one exists.
        if (!TextUtils.isEmpty(loginUser.getmPass())) {
            passwordInput.setSelection(passwordInput.getText().toString().length());
        }

    }

    @Override
    public void showUser(User user) {
        // Only code 0 saves the user to the local database and then calls onLogin; any other code
        // is reported as a failure.
        if(user.code == 0){
            UserDbManager.getInstance(context).saveUser(user);
            listener.onLogin(user);
        }else{
            listener.onLoginFailed(user.code);
            // Codes above 10 show the msg text from the user object; codes of 10 or less show a
            // generic system-error text, so code 3 gives 系统错误(3).
            if(user.code > 10){
                progressListener.onMessage(user.msg);
            }else{
                progressListener.onMessage(String.format("系统错误(%s)",user.code));
            }
        }

    }

    @Override
    public void showName(String token) {

        // The phone is read through getPhoneText, not getText, and both values are trimmed before
        // the presenter receives them with the token.
        String phone = phoneInput.getPhoneText().trim();
        String password = passwordInput.getText().toString().trim();
        loginPresenter.login(phone,password,token);
    }
    public void fillAccount(String phone, String password){
        phoneInput.setText(phone);
        passwordInput.setText(password);
        // Selecting the toggle first shows the filled password as plain text, keeping the toggle
        // state and the field's visibility in step.
        passwordToggle.setSelected(true);
        CommonUtils.setPasswordVisible(passwordInput, passwordToggle.isSelected());

    }

    @Override
    public void onEmptyStateChanged(boolean empty) {
        // When empty is true the toggle is shown; otherwise it is hidden and deselected, so a
        // later show starts from the closed state.
        if(empty){
            userListToggle.setVisibility(View.VISIBLE);
        }else{
            userListToggle.setVisibility(View.GONE);
            userListToggle.setSelected(false);
        }
    }

    @Override
    public View getContentView() {
        return lineView;
    }


    @Override
    public void showMessage(String msg) {
        progressListener.onMessage(msg);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        tryGameButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh() {
        progressListener.onHide();
    }

    @Override
    public void onClick(View v) {
        // Each click is matched by view id against the bound controls, and the first match wins.
        if(v.getId() == registerButton.getId()){
            if (listener != null) {
                listener.onRegister();
            }
        }else if(v.getId() == loginButton.getId()){
            // Login shows progress and then only requests an auth code; the credentials are read
            // later in showName.
            progressListener.onShow();
            loginPresenter.requestAuthCode();
        }else if(v.getId() == tryGameButton.getId()){
            progressListener.onShow();
            loginPresenter.registerVisitor();
        }else if(v.getId() == userListToggle.getId()){
            // The selected flag records whether the list is open, so it is flipped first and the
            // popup is then shown or hidden to match.
            userListToggle.setSelected(!userListToggle.isSelected());
            if(userListToggle.isSelected()){
                userListPopup.show();
            }else{
                userListPopup.hide();
            }
        }else if(v.getId() == closeButton.getId()){
            if (listener != null) {
                listener.onClose();
            }
        }else if(v.getId() == clearButton.getId()){
            phoneInput.setText("");
        }else if(v.getId() == passwordToggle.getId()){
            passwordToggle.setSelected(!passwordToggle.isSelected());
            CommonUtils.setPasswordVisible(passwordInput,passwordToggle.isSelected());
        }else if(v.getId() == findPasswordButton.getId()){
           // Find-password passes the trimmed phone text, which may be empty, to the callback.
           if(listener != null){
               String account = phoneInput.getPhoneText().trim();
               listener.onFindPassword(account);
           }
        }

    }


}
