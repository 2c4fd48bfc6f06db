/*
 * Shows the user-agreement HTML in a WebView and passes a tap on close to the CloseCallback. The
 * view holds no other state.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.pelmevo.gamesdk.interfaces.callbacks.CloseCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * The user agreement, shown from the registration pages; close returns to them.
 */
public class NoticeView extends BaseView {

    public NoticeView(Context context, final CloseCallback callback) {
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_notice_layout"), null);
        contentView = rootView;
        WebView webView = rootView.findViewById(ResourceUtil.getViewId(context, "web_notice_trl"));
        webView.setWebViewClient(new DefaultWebViewClient(this));
        // The agreement string is looked up by resource name at run time. If trl_user_agreement is
        // missing, getIdentifier returns 0 and getString throws Resources.NotFoundException.
        String agreement = context.getString(context.getResources().getIdentifier("trl_user_agreement", "string", context.getPackageName()));
        // With a null base URL the page loads as about:blank, so relative links in the agreement
        // have nothing to resolve against.
        webView.loadDataWithBaseURL(null, agreement, "text/html", "utf-8", null);
        rootView.findViewById(ResourceUtil.getViewId(context, "rl_notice_close_trl")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClose();
            }
        });
    }
}
