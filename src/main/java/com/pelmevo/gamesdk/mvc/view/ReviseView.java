/*
 * Builds the change-password screen with old and new password fields and submits a change through
 * PasswordChangeRequest. submit validates the input, shows the loading dialog and hands a
 * ReviseRequestCallback to the request. That callback dismisses the dialog and reports the revised
 * user to the listener. The clear button and its watcher belong to the old-password field, while
 * the visibility toggle acts only on the new one.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callbacks.RevisePasswordCallback;
import com.pelmevo.gamesdk.mvc.presenter.PasswordChangeRequest;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.LoadingDialog;

public class ReviseView extends BaseView implements View.OnClickListener {

    RelativeLayout closeLayout;
    Context context;
    RevisePasswordCallback listener;
    LoadingDialog loadingDialog;
    EditText oldPasswordEdit,newPasswordEdit;
    ImageView clearButton,openPasswordButton;
    Button commitButton;

    public ReviseView(Context context, RevisePasswordCallback listener, LoadingDialog loadingDialog) {
        this.context = context;
        this.listener = listener;
        this.loadingDialog = loadingDialog;
        initViews();
        bindListeners();
        // Both this call and bindListeners depend on the views initViews finds.
        bindInputView(rootView,newPasswordEdit,0);
    }

    private void initViews() {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(this.context, "trl_reviseview_layout"), null);
        closeLayout = rootView.findViewById(ResourceUtil.getViewId(this.context,"rl_revise_guanbi_trl"));
        oldPasswordEdit = rootView.findViewById(ResourceUtil.getViewId(this.context,"et_old_trl"));
        clearButton = rootView.findViewById(ResourceUtil.getViewId(this.context, "iv_clear_trl"));
        newPasswordEdit = rootView.findViewById(ResourceUtil.getViewId(this.context, "et_new_trl"));
        openPasswordButton = rootView.findViewById(ResourceUtil.getViewId(this.context, "iv_openpassword_trl"));
        commitButton = rootView.findViewById(ResourceUtil.getViewId(this.context, "bt_commit_trl"));
    }

    private void bindListeners() {
        closeLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        oldPasswordEdit.addTextChangedListener(oldPasswordWatcher);
        clearButton.setOnClickListener(this);
        openPasswordButton.setOnClickListener(this);
    }

    /**
     * Created during field initialization, before the constructor body, so bindListeners can
     * attach it.
     */
    TextWatcher oldPasswordWatcher = new ReviseWatcher(this);

    /**
     * Checks run in order and stop at the first failure with a toast: space inside the new
     * password, empty old, old under 6, empty new, new under 6, old equal to new. Example: old
     * "abc123" and new "abc123" pass every length check and stop at the last one.
     */
    private void submit() {
        // Both values are trimmed, so outer spaces neither count toward length nor fail the space
        // check.
        String oldPassword = oldPasswordEdit.getText().toString().trim();
        String newPassword = newPasswordEdit.getText().toString().trim();
        if (newPassword.contains(" ")) {
            PelmevoGamesApi.getInstance().toastShow("密码不可含空格");
            return;
        }
        if (TextUtils.isEmpty(oldPassword)) {
            PelmevoGamesApi.getInstance().toastShow("请输入旧密码");
            return;
        }

        if (oldPassword.length() < 6) {
            PelmevoGamesApi.getInstance().toastShow("旧密码长度不能小于6位");
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            PelmevoGamesApi.getInstance().toastShow("请输入新密码");
            return;
        }

        if (newPassword.length() < 6) {
            PelmevoGamesApi.getInstance().toastShow("新密码长度不能小于6位");
            return;
        }

        if (oldPassword.equals(newPassword)) {
            PelmevoGamesApi.getInstance().toastShow("密码不能重复");
            return;
        }

        // Shown here and dismissed in ReviseRequestCallback.onStart.
        loadingDialog.show();
        // A fresh request object is built for each submit.
        new PasswordChangeRequest(context,new ReviseRequestCallback(this)).changePassword(oldPassword, newPassword);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == closeLayout.getId()) {
            if (listener == null) {
                return;
            }
            listener.onReturn();
        } else if (viewId == commitButton.getId()) {
            submit();
        } else if (viewId == clearButton.getId()) {
            // Emptying the field makes ReviseWatcher hide this button.
            oldPasswordEdit.setText("");
        } else if (viewId== openPasswordButton.getId()){
            openPasswordButton.setSelected(!openPasswordButton.isSelected());
            // Only the new password's visibility follows the toggle.
            CommonUtils.setPasswordVisible(newPasswordEdit,openPasswordButton.isSelected());
        }
    }


}
