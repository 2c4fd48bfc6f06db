/*
 * Collects a name and an ID number, checks them locally, and passes them to RealNamePresenter. The
 * presenter reports back through the TextPanel methods: onShow is taken as a successful check and
 * forwards to onVerified, onHide closes the loading dialog, and onText shows a toast. The dialog
 * is shown here before the request and is dismissed only through onHide. The ll_identi2 section of
 * the layout is hidden, so only the two fields are used.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callbacks.RealNameGateCallback;
import com.pelmevo.gamesdk.mvc.presenter.RealNamePresenter;
import com.pelmevo.gamesdk.mvc.views.TextPanel;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.LoadingDialog;

/**
 * Real-name verification asked for by the anti-addiction gate: a verified name lets the payment go
 * on (onVerified); close leaves it (onClose).
 */
public class RealNameGateView extends BaseView implements View.OnClickListener, TextPanel {
    final RealNameGateCallback callback;
    final LoadingDialog loadingDialog;
    final RealNamePresenter presenter;
    EditText nameInput;
    EditText idInput;
    View commitButton;
    View closeButton;

    public RealNameGateView(Context context, RealNameGateCallback callback, LoadingDialog loadingDialog) {
        this.callback = callback;
        this.loadingDialog = loadingDialog;
        presenter = new RealNamePresenter(context, this);
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_identi_layout"), null);
        nameInput = rootView.findViewById(ResourceUtil.getViewId(context, "et_name"));
        idInput = rootView.findViewById(ResourceUtil.getViewId(context, "et_identi"));
        commitButton = rootView.findViewById(ResourceUtil.getViewId(context, "bt_commit_trl"));
        closeButton = rootView.findViewById(ResourceUtil.getViewId(context, "rl_guanbi_trl"));
        rootView.findViewById(ResourceUtil.getViewId(context, "ll_identi2")).setVisibility(View.GONE);
        commitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            callback.onClose();
            return;
        }
        // Any click that is not on close is handled as commit.
        String name = nameInput.getText().toString().trim();
        String id = idInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showInputError(nameInput, "姓名不能为空");
        } else if (id.length() != 15 && id.length() != 18) {
            showInputError(idInput, "身份证号码格式不正确");
        } else {
            loadingDialog.show();
            // The presenter receives the trimmed values.
            presenter.realNameAuth(name, id);
        }
    }

    @Override
    public void onShow() {
        callback.onVerified();
    }

    @Override
    public void onHide() {
        loadingDialog.dismiss();
    }

    @Override
    public void onText(String text) {
        PelmevoGamesApi.getInstance().toastShow(text);
    }
}
