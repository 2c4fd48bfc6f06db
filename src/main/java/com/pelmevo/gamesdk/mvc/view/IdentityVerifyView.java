/*
 * Shows the real-name identity panel as either a read-only card with the stored name and ID or an
 * input form, chosen by the mode given at construction. Submitting the form checks that both
 * fields are filled, shows the shared loading dialog, and starts a RealNamePresenter check whose
 * results go to an IdentitySubmitCallback. That callback reads userName, idNumber, listener and
 * loadingDialog directly from this object, so these fields are state shared across the whole
 * submit.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.interfaces.callbacks.IdentityVerifyCallback;
import com.pelmevo.gamesdk.mvc.presenter.RealNamePresenter;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.LoadingDialog;

public class IdentityVerifyView extends BaseView implements View.OnClickListener {
    Context context;
    /**
     * Only 1 and 0 change layout visibility; any other value leaves the layout's defaults as they
     * are.
     */
    int mode;
    IdentityVerifyCallback listener ;
    PersonCentre person;

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        return null;
    }
    /**
     * Written by submit before the checks run and read later by IdentitySubmitCallback, so they
     * hold the last attempted values even when a check fails.
     */
    String userName ;
    String idNumber ;
    RelativeLayout rootLayout;
    LinearLayout editLayout;
    TextView nameInput;
    TextView idInput;
    ImageView clearButton;
    Button commitButton;
    LinearLayout readonlyLayout;
    TextView nameView;
    TextView idView;
    LoadingDialog loadingDialog ;

    public IdentityVerifyView(Context context, IdentityVerifyCallback callback, PersonCentre person,int authMode, LoadingDialog dialog) {
        this.context = context;
        listener = callback;
        this.mode = authMode;
        this.loadingDialog = dialog;
        this.person = person;
        // initViews inflates rootView and finds every view, so it must run before the listeners
        // are bound and before rootView is passed to bindInputView.
        initViews();
        bindListeners();
        bindInputView(rootView, idInput,20);
    }

    private void initViews() {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(
                ResourceUtil.getLayoutId(context, "trl_identi_layout"), null);

        rootLayout = rootView.findViewById(ResourceUtil.getViewId(context, "rl_guanbi_trl"));
        editLayout = rootView.findViewById(ResourceUtil.getViewId(context, "ll_identi1"));
        nameInput  = rootView.findViewById(ResourceUtil.getViewId(context, "et_name"));
        idInput  = rootView.findViewById(ResourceUtil.getViewId(context, "et_identi"));
        clearButton = rootView.findViewById(ResourceUtil.getViewId(context, "iv_clear_trl"));
        commitButton = rootView.findViewById(ResourceUtil.getViewId(context, "bt_commit_trl"));

        readonlyLayout = rootView.findViewById(ResourceUtil.getViewId(context, "ll_identi2"));
        nameView = rootView.findViewById(ResourceUtil.getViewId(context, "tv_name_trl"));
        idView = rootView.findViewById(ResourceUtil.getViewId(context, "tv_identi_trl"));
        // person and its data must be non-null. Both labels are filled in every mode, even when
        // the read-only part stays hidden.
        nameView.setText(person.getData().getName());
        idView.setText(person.getData().getCardid());
        // mode 1 shows the stored name and ID read-only, mode 0 shows the input form
        if(mode == 1){
            editLayout.setVisibility(View.GONE);
            readonlyLayout.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.GONE);
        }else if(mode == 0){
            readonlyLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);

        }
    }


    private void bindListeners() {
        idInput.addTextChangedListener(idWatcher);
        clearButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

    }

    /**
     * A field initializer runs before the constructor body, so this watcher already exists when
     * bindListeners attaches it.
     */
    TextWatcher idWatcher = new IdentityTextWatcher(this);


    private void submit() {
         userName = nameInput.getText().toString().trim();
         idNumber = idInput.getText().toString().trim();
        if(TextUtils.isEmpty(userName)){
            PelmevoGamesApi.getInstance().toastShow("请输入姓名");
            return;
        }
        if(TextUtils.isEmpty(idNumber)){
            PelmevoGamesApi.getInstance().toastShow("请输入身份证号码");
            return;
        }
        // The dialog is shown only after both fields pass; IdentitySubmitCallback.onHide dismisses
        // it if it is still showing.
        loadingDialog.show();
        // A new presenter and callback are made for each submit, each tied to this view.
        RealNamePresenter panel = new RealNamePresenter(context,new IdentitySubmitCallback(this));
        panel.realNameAuth(userName,idNumber);

    }

    @Override
    public void onClick(View v) {
        // Tapping the root layout reports onReturn; with no listener the tap is ignored.
        if(v.getId() == rootLayout.getId()){
            if(null == listener){
                return;
            }
            listener.onReturn();
        }else if(v.getId() == clearButton.getId()){
            // Clears only the ID field; the watcher then hides the clear button.
            idInput.setText("");
        }else if(v.getId() == commitButton.getId()){
            submit();
        }
    }

}
