/*
 * Popup with a title, an info text and an ok label, each set separately; null values leave the
 * layout's text unchanged. Clicking ok dismisses the popup and then calls the optional EmptyView
 * listener's onEmpty.
 */
package com.pelmevo.gamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.mvc.views.EmptyView;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class MessagePopupDialog extends Dialog implements View.OnClickListener {

    Context context;
    TextView titleView;
    TextView infoView;
    TextView okTextView;

    /**
     * With no theme given, it uses the same dialog style as the loading dialog.
     */
    public MessagePopupDialog(Context context) {
        this(context, ResourceUtil.getStyleId(context,"trl_style_LoadingprogressDialog"));
    }

    public MessagePopupDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout is inflated without a parent and then set as content, so the findViewById
        // lookups below search it.
        View v = View.inflate(context, ResourceUtil.getLayoutId(context, "trl_message_popupwindow_layout"), null);
        setContentView(v);
        this.context = context;
        titleView = (TextView) findViewById(ResourceUtil.getViewId(context, "tv_message_popupwindow_title"));
        infoView = (TextView) findViewById(ResourceUtil.getViewId(context, "tv_message_popupwindow_info"));
        okTextView = (TextView) findViewById(ResourceUtil.getViewId(context, "tv_message_popupwindow_ok"));
        okTextView.setOnClickListener(this);
    }

    EmptyView  okListener;

    public void setOkListener(EmptyView okListener) {
        this.okListener = okListener;
    }

    /**
     * 设置消息内容
     */
    public void setInfo(String value) {
        if(value == null) {
            return;
        }
        infoView.setText(value);
    }

    /**
     * 设置标题
     */
    public void setTitle(String value){
        // This String overload of Dialog.setTitle writes to the layout's title view rather than
        // the window title; null is ignored.
        if(value == null) {
            return;
        }
        titleView.setText(value);
    }

    /**
     * 设置确认按钮文字
     */
    public void setOkText(String value) {
        if(value == null) {
            return;
        }
        okTextView.setText(value);
    }
    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, so the listener runs with the popup already
        // closing.
        dismiss();
        if(okListener!=null) {
            okListener.onEmpty();
        }
    }
}
