/*
 * Builds the add-child form and posts the new name to ApiUrls.addAccountPath. The constructor
 * stores context before calling initViews, because initViews looks up view ids through
 * this.context. It then binds the keyboard helper, which needs usernameEdit to exist. onClick
 * treats the surrounding row as cancel and the button as validate-and-post, and the result goes to
 * ChildUserHandler along with this view's progress and child callbacks.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.ChildUserCallback;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Form for adding a child account by name. It checks the name locally, then posts it with the
 * current user's token.
 */
public class LoginAddChildView extends BaseView implements View.OnClickListener {

    Context context;
    ChildUserCallback callback;
    View addChildRow;
    View addChildButton;
    EditText usernameEdit;
    /**
     * This form reports progress through this field; the base progressListener is left unset.
     */
    ProgressListener progressCallback;

    public LoginAddChildView(Context context, ChildUserCallback callback, ProgressListener progressCallback) {

        this.context = context;
        this.callback = callback;
        this.progressCallback = progressCallback;
        initViews(context);
        // An extraPx of 0 scrolls only until the field's bottom edge meets the top of the
        // keyboard.
        bindInputView(rootView, usernameEdit, 0);
    }

    private void initViews(Context context) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context,"trl_add_child_layout"), null);
        contentView = rootView;

        addChildRow = rootView.findViewById(ResourceUtil.getViewId(this.context,"rl_bt_add_child_jjyx"));
        addChildButton = rootView.findViewById(ResourceUtil.getViewId(this.context,"bt_add_child_jjyx"));
        usernameEdit = (EditText) rootView.findViewById(ResourceUtil.getViewId(this.context,"et_bt_add_child_jjyx"));

        bindListeners();
    }

    private void bindListeners() {

        addChildButton.setOnClickListener(this);
        addChildRow.setOnClickListener(this);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        // Unlike the base getter, this one has no fallback, but initViews always sets contentView
        // to rootView.
        return contentView;
    }

    @Override
    public void onClick(View v) {

        // A tap on the row around the button cancels through the callback, and nothing is sent.
        if(v.getId() == addChildRow.getId()) {

            if(callback != null) {
                callback.onCancel();
            }

            return;
        }

        if(v.getId() == addChildButton.getId()) {

            String username = usernameEdit.getText().toString();

            // The name is not trimmed, so a name made only of spaces passes this check and is sent
            // as typed.
            if(TextUtils.isEmpty(username)) {

                showInputError(usernameEdit,"用户名不能为空");
                return;
            }

            // Names longer than 10 characters are rejected before any request. The length counts
            // UTF-16 chars, not bytes.
            if(username.length() > 10) {

                // An 11-character name such as abcdefghijk stops here with an error on the field;
                // exactly 10 characters are accepted.
                showInputError(usernameEdit,"用户名字符不能大于10位");
                return;
            }

            // Progress is shown only after both checks pass, so a rejected name never leaves it
            // showing.
            progressCallback.onShow();

            Map<String, String> params = new HashMap<>();
            Map<String, String> headers = new HashMap<>();
            // sname is the only body field. The token header below identifies the parent account.
            params.put("sname", username);
            // The token is read at click time, so the request uses whichever user is logged in
            // now.
            headers.put("token", PelmevoGamesApi.getInstance().getmSessionManager().getUser().getToken());

            // ChildUserHandler receives the response and reports to this view's callbacks.
            HttpClient.getInstance().postAsync(ApiUrls.addAccountPath, params, headers, new ChildUserHandler(progressCallback, callback));
        }
    }
}
