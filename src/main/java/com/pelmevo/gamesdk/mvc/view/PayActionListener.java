/*
 * Passes PayView events to a PaymentView host by reading and writing its package-visible fields.
 * It dismisses the loading dialog, forwards pay results tagged with the host order's cporder, and
 * binds new orders. It loads URL-based payment pages in the host web view and launches the app's
 * WXEntryActivity with mini-program extras. onPair and onWarning run the same steps, and onNotice
 * splits a comma-separated string into onPair.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Intent;
import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.activity.WXBackactivity;
import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.mvc.views.PayView;
import com.pelmevo.gamesdk.network.HttpHelper;

class PayActionListener implements PayView {

    final PaymentView host;

    PayActionListener(PaymentView paymentView) {
        this.host = paymentView;
    }

    @Override
    public void onStart() {
        if (host.loadingDialog.isShowing())
            host.loadingDialog.dismiss();
    }

    @Override
    public void onPayResult(JjPayResult jjPayResult, String payWay) {
        if (host.payCallback == null)
            return;
        // host.order must already hold an order, since its cporder replaces the result's order id
        // before the result is forwarded.
        jjPayResult.setOrderid(host.order.getData().getCporder());
        host.payCallback.onPayResult(jjPayResult, payWay);
        host.payCallback.onStart();
    }

    @Override
    public void onOrder(Order order) {
        host.bindOrder(order);
        host.showStatus(true, "");
    }

    @Override
    public void onMessage(String msg) {
        PelmevoGamesApi.getInstance().toastShow(msg);
    }

    @Override
    public void onPair(String url, String keywords) {
        // Without a network, the toast is shown and the web view is left untouched.
        if (!HttpHelper.isNetworkAvailable(host.context)) {
            PelmevoGamesApi.getInstance().toastShow("网络异常");
            return;
        }
        // Keywords arrive separated by '|'; for example, "success|done" becomes two entries. A
        // null keywords string would throw here.
        host.returnUrlKeywords = keywords.split("\\|");
        host.initWebView();
        // Cleared before loading, so a failure flag from an earlier page does not carry over.
        host.loadFailed = false;
        host.webView.setVisibility(View.VISIBLE);
        host.closeButton.setVisibility(View.VISIBLE);
        host.webView.loadUrl(url);
    }

    @Override
    public void onDetails(String appId, String userName, String path, int type) {
        // The activity class name is built from the running app's package; for example, package
        // com.example.game gives com.example.game.wxapi.WXEntryActivity. If that class is absent,
        // a toast is shown and nothing starts.
        String wxCallbackPath = host.context.getPackageName() + ".wxapi.WXEntryActivity";
        Class<?> wxEntryActivityClass;

        Intent wxCallbackIntent = new Intent();
        try {
            wxEntryActivityClass = Class.forName(wxCallbackPath);
            wxCallbackIntent.setClass(host.context, wxEntryActivityClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            PelmevoGamesApi.getInstance().toastShow("WXEntryActivity路径反射错误");
            return;
        }

        wxCallbackIntent.putExtra("appid", appId);
        wxCallbackIntent.putExtra("userName", userName);
        wxCallbackIntent.putExtra("path", path);
        wxCallbackIntent.putExtra("miniprogramType", type);

        // Stored in a static field before launch, so the started activity can reach the host's
        // listener.
        WXBackactivity.mPayListener = host.payListener;
        host.context.startActivity(wxCallbackIntent);
    }

    @Override
    public void onError(String msg) {
        host.showStatus(false, msg);
    }

    @Override
    public void onWarning(String url, String keywords) {
        if (!HttpHelper.isNetworkAvailable(host.context)) {
            PelmevoGamesApi.getInstance().toastShow("网络异常");
            return;
        }
        host.returnUrlKeywords = keywords.split("\\|");
        host.initWebView();
        host.loadFailed = false;
        host.webView.setVisibility(View.VISIBLE);
        host.closeButton.setVisibility(View.VISIBLE);
        host.webView.loadUrl(url);
    }

    @Override
    public void onNotice(String result) {
        // A comma is required. Only the first two parts are passed on, so "a,b,c" calls
        // onPair("a","b") and "a," calls onPair("a","").
        if (result == null || !result.contains(","))
            return;
        // A limit of -1 keeps trailing empty strings, so "a," still yields two elements and r[1]
        // exists.
        String[] r = result.split(",", -1);
        onPair(r[0], r[1]);
    }
}
