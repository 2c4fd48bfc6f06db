/*
 * Shows a complaint web page inside the SDK: it inflates a layout with a WebView, a progress bar
 * and back and close controls, enables JavaScript and loads the configured complaint URL with
 * session headers. The header map loadParams is shared with ComplaintWebViewClient, which reuses
 * it for later same-origin navigation, while ComplaintChromeClient updates progressBar. Back
 * handling walks the WebView history first and reports callback.onClose only once there is nothing
 * to go back to.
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
import com.pelmevo.gamesdk.interfaces.callbacks.ComplaintCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class ComplaintView extends BaseView implements View.OnClickListener {
    WebView webView;
    ProgressBar progressBar;

    ComplaintCallback callback;
    ProgressListener dialogController;
    View backButton,closeButton;
    Map<String,String> loadParams;
    Context context;
    /**
     * This is created during field initialization with this as owner, before the constructor body
     * runs. That works because the client reads progressBar only in later callbacks, after
     * initView has set it.
     */
    WebChromeClient chromeClient=new ComplaintChromeClient(this);

    public ComplaintView(Context context, ComplaintCallback callback, ProgressListener dialogController) {
        this.context=context;
        this.callback=callback;
        this.dialogController=dialogController;
        initView(context);
    }

    private void initView(Context context) {
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view=inflater.inflate(ResourceUtil.getLayoutId(context,"trl_tousu_layout"),null);
        rootView=view;
        progressBar=(ProgressBar) view.findViewById(ResourceUtil.getViewId(context,"pro_progressBar"));
        webView=(WebView) view.findViewById(ResourceUtil.getViewId(context,"web_webview"));
        backButton=view.findViewById(ResourceUtil.getViewId(context,"rl_back_jjyx"));
        closeButton=view.findViewById(ResourceUtil.getViewId(context,"rl_guanbi_jjyx"));
        // loadParams must exist before initWebView fills it and before any navigation in
        // ComplaintWebViewClient reads it.
        loadParams=new HashMap<>();
        initWebView();
    }

    private void initWebView() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        webView.setWebChromeClient(chromeClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new ComplaintWebViewClient(this));
        // The token and app id are sent as request headers with the page
        loadParams.put("token",PelmevoGamesApi.getInstance().getmSessionManager().getUser().getToken());
        loadParams.put("appid",PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        webView.loadUrl(PelmevoGamesApi.getInstance().getmSdkConfig().getTousuurl(),loadParams);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the back control in onClick.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            callback.onClose();
        }
    }

    @Override
    public void onClick(View v) {
        // Back falls through to callback.onClose when there is no history, close always reaches
        // it, and any other id returns early.
        int i = v.getId();
        if (i == backButton.getId()) {
            if (webView.canGoBack()){
                webView.goBack();
                return;
            }

        } else if (i == closeButton.getId()) {

        } else {
            return;
        }
        callback.onClose();
    }

}
