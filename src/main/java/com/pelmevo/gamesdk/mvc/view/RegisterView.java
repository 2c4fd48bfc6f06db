/*
 * Builds the account registration screen from a named layout and wires every control to one click
 * handler and two text watchers. A register tap becomes a request through AccountRegisterRequest.
 * The watchers write accountValid and passwordValid and toggle registerButton, and onClick runs
 * local checks before showing progress and starting the request. The request reports back through
 * the UserInfoView methods: showUser saves a successful user and hands it to the callback, while
 * showMessage and hideLoading relay to progressListener.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.AccountRegisterCallback;
import com.pelmevo.gamesdk.mvc.presenter.AccountRegisterRequest;
import com.pelmevo.gamesdk.mvc.views.UserInfoView;
import com.pelmevo.gamesdk.storage.UserDbManager;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * 描述：注册界面的视图
 */
public class RegisterView extends BaseView implements View.OnClickListener, UserInfoView {
    AccountRegisterRequest registerTask;
    AccountRegisterCallback listener;
    View goPhoneLoginView,registerButton,haveUserView,agreeText,agreeCheckBox,closeButton,backButton;
    View openPasswordButton,clearButton;
    /**
     * Matches a name made only of digits, e.g. "12345" matches but "ab123" does not; such names
     * are refused on register.
     */
    String digitsPattern = "^\\d+$";
    EditText nameEdit,passwordEdit;
    Context context;
    /**
     * Set by the two watchers; the register button is enabled only while both are true.
     */
    boolean accountValid,passwordValid;



    /**
     * Field initializers run before the constructor body, so both watchers exist when initViews
     * binds them.
     */
    TextWatcher nameWatcher = new RegisterAccountWatcher(this);
    TextWatcher passwordWatcher = new RegisterPasswordWatcher(this);


    public RegisterView(Context context, AccountRegisterCallback listener, ProgressListener progressListener) {
        this.progressListener = progressListener;
        this.listener = listener;
        this.context=context;
        // bindInputView receives rootView and passwordEdit, which stay null until initViews has
        // run.
        initViews(context);
        bindInputView(rootView,passwordEdit,0);
        registerTask=new AccountRegisterRequest(this);
    }

    private void initViews(Context context){
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView=inflater.inflate(ResourceUtil.getLayoutId(context,"trl_regiter_layout"),null);
        registerButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"bt_regiter_go_trl"));
        openPasswordButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"image_regiter_openpassword_trl"));
        haveUserView=rootView.findViewById(ResourceUtil.getViewId(this.context,"tv_regiter_haveduser_trl"));
        agreeText=rootView.findViewById(ResourceUtil.getViewId(this.context,"tv_regiter_chebox_trl"));
        agreeCheckBox=rootView.findViewById(ResourceUtil.getViewId(this.context,"iamge_regiter_chebox_trl"));
        // The agreement starts accepted, with the box and its label selected together.
        agreeCheckBox.setSelected(true);
        agreeText.setSelected(true);
        goPhoneLoginView=rootView.findViewById(ResourceUtil.getViewId(this.context,"tv_regiter_gophonelogin_trl"));
        nameEdit=(EditText) rootView.findViewById(ResourceUtil.getViewId(this.context,"et_regiter_name_trl"));
        passwordEdit=(EditText) rootView.findViewById(ResourceUtil.getViewId(this.context,"et_regiter_passwrod_trl"));
        closeButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"image_regiter_close_trl"));
        backButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"image_regiter_back_trl"));
        clearButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"image_regiter_clear_trl"));
        bindListeners();
    }

    private void bindListeners(){
        goPhoneLoginView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        haveUserView.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        openPasswordButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        nameEdit.addTextChangedListener(nameWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void showUser(User user) {
        // Code 0 means success: the user is stored locally before the callback learns of it. Codes
        // above 10 show the server's msg; any other code, e.g. 3 or -1, shows a generic error
        // carrying the code, such as 系统错误(3).
        if(user.code==0){
            UserDbManager.getInstance(context).saveUser(user);
            listener.onRegistered(user);
        }else {
            progressListener.onMessage(user.code>10?user.msg:String.format("系统错误(%s)",user.code));
        }
    }

    @Override
    public void showMessage(String msg) {
        progressListener.onMessage(msg);
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void hideLoading() {
        progressListener.onHide();
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==goPhoneLoginView.getId()) {
            if (listener!=null) {
                listener.onPhoneRegister();
            }

        }else if (view.getId()==haveUserView.getId()) {
            if (listener!=null) {
                listener.onHaveAccount();
            }
        }else if (view.getId()==backButton.getId()) {
            if (listener!=null) {
                listener.onReturn();
            }
        }else if (view.getId()==closeButton.getId()) {
            if (listener!=null) {
                listener.onClose();
            }
        } else if (view.getId()==agreeCheckBox.getId()) {
            // The box and its label always flip together, so register reads only the box.
            boolean select=!agreeCheckBox.isSelected();
            agreeText.setSelected(select);
            agreeCheckBox.setSelected(select);
        }else if (view.getId()==agreeText.getId()) {
            listener.onShowAgreement();
        } else if (view.getId() == registerButton.getId()) {
            // Checks run in order and stop at the first failure: all-digit name, agreement not
            // accepted, then a space inside the password. Lengths are checked only by the
            // watchers, on untrimmed text, through the button's enabled state.
            String name = nameEdit.getText().toString().trim();
            if (name.matches(digitsPattern)){
                progressListener.onMessage("账号不能纯数字");
            } else if (!agreeCheckBox.isSelected()){
                progressListener.onMessage("请同意协议");
            }else {
                String password=passwordEdit.getText().toString().trim();
                // Trim has already removed outer spaces, so only inner ones are caught, e.g. "abc
                // def".
                if (password.contains(" ")){
                    progressListener.onMessage("密码不可含空格");
                } else {
                    // Progress shows before the request; hideLoading is this view's way to hide
                    // it.
                    progressListener.onShow();
                    registerTask.register(name,password);
                }
            }
        }  else if (view.getId()==openPasswordButton.getId()){
            openPasswordButton.setSelected(!openPasswordButton.isSelected());
            // The eye button's selected state decides whether the password shows as plain text.
            CommonUtils.setPasswordVisible(passwordEdit,openPasswordButton.isSelected());
        }else if (view.getId()==clearButton.getId()){
            // Clearing the text fires the account watcher, which hides this button and disables
            // register.
            nameEdit.setText("");
        }
    }
}
