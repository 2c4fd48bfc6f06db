/*
 * Shows the pay-limit notice fetched from ApiUrls.userDescPath and sends the two buttons to
 * PayLimitCallback. The constructor shows the caller's LoadingDialog before posting, and both
 * result paths dismiss it before setting the text, so the dialog closes whichever way the request
 * ends. contentView is never set, so the base getter returns rootView.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.interfaces.callbacks.PayLimitCallback;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.LoadingDialog;

import org.json.JSONObject;

/**
 * The payment limits for players under age, loaded from the server: confirm goes on to pay
 * (onContinue), close drops the payment (onClose).
 */
public class PayLimitView extends BaseView implements View.OnClickListener {
    final PayLimitCallback callback;
    View confirmButton;
    View closeButton;

    public PayLimitView(Context context, PayLimitCallback callback, final LoadingDialog loadingDialog) {
        this.callback = callback;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_cashier_notice_layout"), null);
        final TextView descText = rootView.findViewById(ResourceUtil.getViewId(context, "tv_cashier_desc_trl"));
        confirmButton = rootView.findViewById(ResourceUtil.getViewId(context, "bt_cashier_confirm_trl"));
        closeButton = rootView.findViewById(ResourceUtil.getViewId(context, "rl_cashier_close_trl"));
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        loadingDialog.show();
        // Replies come to onError and failures to onSuccess, as HttpClient hands them on.
        HttpClient.getInstance().postAsync(ApiUrls.userDescPath, null, null, new ResultCallback() {
            @Override
            public void onError(String content) {
                loadingDialog.dismiss();
                // The reply is read as JSON. {"data":{"content":"A"}} shows A, and {"msg":"B"}
                // with no data object shows B. Text that is not JSON lands in the catch and is
                // shown as it came.
                try {
                    JSONObject reply = new JSONObject(content);
                    JSONObject data = reply.optJSONObject("data");
                    descText.setText(data == null ? reply.optString("msg") : data.optString("content"));
                } catch (Exception e) {
                    descText.setText(content);
                }
            }

            @Override
            public void onSuccess(String message) {
                loadingDialog.dismiss();
                // This path shows the string without parsing it.
                descText.setText(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by reference against the views found in the constructor.
        if (v == confirmButton) {
            callback.onContinue();
        } else if (v == closeButton) {
            callback.onClose();
        }
    }
}
