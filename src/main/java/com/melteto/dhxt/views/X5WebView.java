/*
 * Sets up every instance at construction. JavaScript and DOM storage are turned on, and a plain
 * WebViewClient is attached so links open inside this view instead of being handed to another app.
 */
package com.melteto.dhxt.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The game's WebView: JavaScript and DOM storage on for the H5 game and its JJYH5API bridge, and
 * every page kept inside the view.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
