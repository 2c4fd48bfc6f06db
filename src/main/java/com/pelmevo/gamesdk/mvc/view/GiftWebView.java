/*
 * Web page for gifts. It builds the layout, wires the back and close rows, and loads the
 * configured gift address with token and appid headers. GiftChromeClient drives the progress bar,
 * and GiftWebViewClient keeps later navigations inside the WebView; both read this view's fields.
 * Back navigation walks the WebView history first and closes only when no history is left.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.GiftCloseCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class GiftWebView extends BaseView implements View.OnClickListener {

    Context context;
    GiftCloseCallback callback;

    WebView webView;
    ProgressBar progressBar;
    View backRow;
    View closeRow;

    Map<String, String> headers;
    ProgressListener progressCallback;

    public GiftWebView(Context context, GiftCloseCallback callback, ProgressListener progressCallback) {

        this.context = context;
        this.callback = callback;
        this.progressCallback = progressCallback;
        initViews(context);
    }

    private void initViews(Context mContext) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(mContext,"trl_gift_layout"), null);
        // The whole layout doubles as the content view.
        contentView = rootView;

        progressBar = (ProgressBar) rootView.findViewById(ResourceUtil.getViewId(this.context,"pro_progressBar"));
        webView = (WebView) rootView.findViewById(ResourceUtil.getViewId(this.context,"web_webview"));
        backRow = rootView.findViewById(ResourceUtil.getViewId(this.context,"rl_back_jjyx"));
        closeRow = rootView.findViewById(ResourceUtil.getViewId(this.context,"rl_guanbi_jjyx"));

        // Kept as a field because GiftWebViewClient resends it on navigations to the gift host.
        headers = new HashMap<>();
        loadGiftPage();
    }

    private void loadGiftPage() {

        backRow.setOnClickListener(this);
        closeRow.setOnClickListener(this);
        webView.setWebChromeClient(chromeClient);
        WebSettings webSettings = webView.getSettings();
        // Scripts are enabled, and the wide viewport with overview mode fits the page to the
        // screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new GiftWebViewClient(this));

        // Both headers come from the PelmevoGamesApi singleton, and the token is read from the
        // session user, which must be present when the view is built.
        headers.put("token", PelmevoGamesApi.getInstance().getmSessionManager().getUser().getToken());
        headers.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());

        webView.loadUrl(PelmevoGamesApi.getInstance().getmSdkConfig().getGifturl(), headers);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * The system back key follows the same order as the back row: history first, then onClose.
     */
    @Override
    public void onBackPressed() {

        if(webView.canGoBack()) {
            webView.goBack();
            return;
        }

        callback.onClose();
    }

    @Override
    public void onClick(View view) {

        // When there is no history, the back row falls through to onClose, the same as the close
        // row.
        if(view.getId() == backRow.getId()) {

            if(webView.canGoBack()) {
                webView.goBack();
                return;
            }
        } else if (view.getId() != closeRow.getId()) {
            return;
        }

        callback.onClose();
    }

    /**
     * Set with the field declaration, which runs before the constructor body, so loadGiftPage
     * already sees a non-null client.
     */
    WebChromeClient chromeClient = new GiftChromeClient(this);

}
