/*
 * Modal confirm dialog with a message and cancel and ok buttons, both routed to one click handler.
 * Either button dismisses the dialog and then reports the choice to the optional
 * ConfirmCancelListener. Outside touches do not close it.
 */
package com.pelmevo.gamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

public class PermissionConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView cancelView;
    private TextView okView;
    private TextView messageView;

    private ConfirmCancelListener listener;

    public void setListener(ConfirmCancelListener listener) {
        this.listener = listener;
    }

    public PermissionConfirmDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context,"trl_style_LoadingprogressDialog"));
        // Inflating with a null parent and then setting the result as content lets the three
        // lookups below search this layout.
        View v = View.inflate(context, ResourceUtil.getLayoutId(context, "trl_permissions_confirm_layout"), null);
        setContentView(v);
        setCanceledOnTouchOutside(false);
        cancelView = (TextView) findViewById(ResourceUtil.getViewId(context, "tv_cancel_trl"));
        okView = (TextView) findViewById(ResourceUtil.getViewId(context, "tv_ok_trl"));
        messageView = (TextView) findViewById(ResourceUtil.getViewId(context, "tv_message"));

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    /**
     * Null keeps the current text.
     */
    public void setMessage(String value) {
        if(value == null) {
            return;
        }
        messageView.setText(value);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; a click from any other view does nothing.
        int id = v.getId();
        if(id == cancelView.getId()) {
            dismiss();
            if(listener!=null) {
                listener.onCancel();
            }
        }else if(id == okView.getId()) {
            dismiss();
            if(listener!=null) {
                listener.onConfirm();
            }
        }
    }
}
