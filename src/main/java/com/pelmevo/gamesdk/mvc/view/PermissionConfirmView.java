/*
 * Two-button confirmation panel. It keeps the message and rate given to its constructor and hands
 * both back to PermissionConfirmCallback when OK is tapped, while the cancel button calls
 * onCancel. Its content view is null, so only the root view is offered.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.interfaces.callbacks.PermissionConfirmCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class PermissionConfirmView extends BaseView implements View.OnClickListener {

    Context context;
    PermissionConfirmCallback callback;

    String message;
    float amount;
    TextView cancelText;
    TextView okText;

    /**
     * The rate argument is stored in amount and passed on unchanged to onConfirm.
     */
    public PermissionConfirmView(Context context, PermissionConfirmCallback callback, String permissionInfo, float rate) {

        this.context = context;
        this.callback = callback;
        message = permissionInfo;
        amount = rate;

        initViews();
        bindListeners();
    }

    /**
     * The text views are looked up here, before bindListeners attaches listeners to both of them.
     */
    private void initViews() {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context,"trl_permissions_confirm_layout"),null);

        cancelText = (TextView)rootView.findViewById(ResourceUtil.getViewId(context,"tv_cancel_trl"));
        okText = (TextView)rootView.findViewById(ResourceUtil.getViewId(context,"tv_ok_trl"));
    }

    private void bindListeners() {

        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onClick(View v) {

        // Either button does nothing when the callback is null, and taps from any other view are
        // ignored.
        if(v.getId() == cancelText.getId()) {

            if(callback == null) {
                return;
            }

            callback.onCancel();
            return;
        }

        if(v.getId() != okText.getId()) {
            return;
        }

        if(callback == null) {
            return;
        }

        // OK does not call onCancel. Anything after the rate is reported is left to the callback.
        callback.onConfirm(message, amount);
    }
}
