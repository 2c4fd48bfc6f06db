/*
 * Notice web view client that passes every URL decision to the default WebViewClient behaviour,
 * keeping a reference to its NoticeView.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DefaultWebViewClient extends WebViewClient {
    final NoticeView owner;

    DefaultWebViewClient(NoticeView owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
