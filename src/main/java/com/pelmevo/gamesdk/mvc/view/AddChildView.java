/*
 * Builds the add-child form: it inflates a layout, validates the typed name and posts it
 * asynchronously to the add-account endpoint with the session token as a header. The constructor
 * inflates and wires the views before bindInputView receives the form and its name field. Each
 * click is routed through onClick by comparing view ids. A valid submission shows progress through
 * the ProgressListener and hands both that controller and the callback to ChildUserHandler, which
 * receives the request result.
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

public class AddChildView extends BaseView implements View.OnClickListener {

    ChildUserCallback listener;
    ProgressListener dialogController;
    View addButton,confirmButton;
    EditText nameEditText;
    Context context;
    /**
     * initView must run before bindInputView, because it assigns view and nameEditText, which
     * would otherwise still be null when passed on.
     */
    public AddChildView(Context context, ChildUserCallback listener, ProgressListener dialogController) {
        this.context=context;
        this.listener=listener;
        this.dialogController=dialogController;
        initView(context);
        bindInputView(view, nameEditText, 0);
    }

    private void initView(Context context) {
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view=inflater.inflate(ResourceUtil.getLayoutId(context,"trl_add_child_layout"),null);
        rootView=view;
        addButton=view.findViewById(ResourceUtil.getViewId(this.context,"rl_bt_add_child_jjyx"));
        confirmButton=view.findViewById(ResourceUtil.getViewId(this.context,"bt_add_child_jjyx"));
        nameEditText=(EditText) view.findViewById(ResourceUtil.getViewId(this.context,"et_bt_add_child_jjyx"));
        bindListeners();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The view found as rl_bt_add_child_jjyx only reports onCancel, and no request is made for
        // it.
        if (v.getId() == addButton.getId()) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v.getId()==confirmButton.getId()){
            // The name is not trimmed, so a name of only spaces passes the empty check. Length
            // counts UTF-16 chars: "abcdefghijk" (11) is rejected, while "abcdefghij" (10) passes
            // both checks.
            String childName=nameEditText.getText().toString();
            if (TextUtils.isEmpty(childName)){
                showInputError(nameEditText,"用户名不能为空");
                return;
            }
            if (childName.length()>10){
                showInputError(nameEditText,"用户名字符不能大于10位");
                return;
            }
            dialogController.onShow();
            Map<String,String> params=new HashMap<>();
            Map<String,String> headers=new HashMap<>();
            params.put("sname",childName);
            // The token is read from the session user at click time, so it belongs to whichever
            // user is logged in when the form is submitted.
            headers.put("token",PelmevoGamesApi.getInstance().getmSessionManager().getUser().getToken());
            HttpClient.getInstance().postAsync(ApiUrls.addAccountPath, params, headers, new ChildUserHandler(dialogController, listener));
        }
    }
}
