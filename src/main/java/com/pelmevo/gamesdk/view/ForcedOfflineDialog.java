/*
 * Shows a title-less, modal message dialog with a single ok button. Outside touches are ignored
 * and BackKeyBlocker consumes every key, so that button is the only way out. Clicking it dismisses
 * the dialog first and then calls the optional OkListener.
 */
package com.pelmevo.gamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

public class ForcedOfflineDialog extends Dialog implements View.OnClickListener {

    private TextView messageView;
    private TextView okView;
    private OkListener okListener;

    public void setOkListener(OkListener okListener) {
        this.okListener = okListener;
    }



    public ForcedOfflineDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "trl_style_LoadingprogressDialog"));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context, "trl_forced_offline_dialog_layout"));
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(ResourceUtil.getViewId(context, "tv_message"));
        okView = (TextView) findViewById(ResourceUtil.getViewId(context, "tv_ok_trl"));
        okView.setOnClickListener(this);
        // Without this key listener the back key would cancel the dialog and OkListener would
        // never run.
        setOnKeyListener(new BackKeyBlocker(this));
    }

    /**
     * A null message leaves the layout's current text in place.
     */
    public void setMessage(String value) {
        if(value == null) {
            return;
        }
        messageView.setText(value);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if(okListener!=null) {
            okListener.onOk();
        }
    }
}
