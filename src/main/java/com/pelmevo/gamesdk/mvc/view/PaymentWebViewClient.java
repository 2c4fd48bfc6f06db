/*
 * Watches the payment WebView on behalf of PaymentView. It closes the loading dialog when a
 * redirect or check page finishes, marks load failures in the view, and decides for each
 * navigation whether the WebView loads it. A URL matching a return keyword ends the flow through
 * payCallback.onError and destroys the WebView. Certain cashier and check pages reopen the loading
 * dialog and still load, weixin and alipays schemes and .apk links are handed to other apps, and
 * everything else loads normally.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class PaymentWebViewClient extends WebViewClient {
    /**
     * Back reference whose package-private fields this client reads and writes.
     */
    final PaymentView payView;


    PaymentWebViewClient(PaymentView payView) {
        this.payView = payView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only these two pages dismiss the dialog on finish; other finished pages leave it as it
        // is.
        if (url.contains("https://zhongxin.junka.com/Payment/WeiXinH5Redirect.aspx")) {
            payView.loadingDialog.dismiss();
        } else if (url.contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
            payView.loadingDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Older overload that receives an int code and a text description. Besides showing the
        // error view, it sets loadFailed, which makes cancelPay send the interrupted result.
        super.onReceivedError(view, errorCode, description, failingUrl);
        payView.showRequestError(description, errorCode, failingUrl);
        payView.loadFailed = true;
        payView.loadingDialog.dismiss();
        payView.webView.setBackgroundColor(Color.parseColor("#E6E6E6"));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // WebResourceError's description and code need API 23. This overload also fires for failed
        // subresources; only the main frame's failure marks the load as failed.
        if (!request.isForMainFrame()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            payView.showRequestError(error.getDescription().toString(), error.getErrorCode(), request.getUrl().toString());
        }
        // The background and the flag are set even below API 23, where no error view is shown.
        payView.webView.setBackgroundColor(Color.parseColor("#E6E6E6"));
        payView.loadFailed = true;
        payView.loadingDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        //回调页面禁止跳转
        if (payView.containsReturnUrl(url)) {
            if (payView.payCallback != null) {
                if (payView.loadingDialog.isShowing()) {
                    payView.loadingDialog.dismiss();
                }
                payView.payCallback.onError(payView.order.getData().getOrderid(), payView.order.getData().getCporder());
                payView.webView.destroy();
            }
            return true;
        } else if (url.startsWith("https://zhongxin.junka.com/MSite/Cashier/WeixinQRCodePay.aspx") ||
                url.startsWith("https://zhongxin.junka.com/Payment/WeiXinH5Redirect.aspx")
                || url.startsWith("https://zhongxin.junka.com/MSite/Cashier/PayResult.aspx")
                || url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb"))  { //只有每次加载到这四个界面时才显示等待中弹窗
            payView.loadingDialog.show();
        }

        //处理微信和支付宝支付
        //跳转到微信app
        if (url.startsWith("weixin") || url.startsWith("alipays")) {
            Intent intent;
            if (url.startsWith("weixin")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // resolveActivity returns null when no installed app handles the URI. The toast
                // replaces the launch, and the WebView still does not navigate.
                if (intent.resolveActivity(payView.context.getPackageManager()) == null)
                {
                    PelmevoGamesApi.getInstance().toastShow("请先安装微信客户端");
                    return true;
                }
            }
            //跳转到支付宝app
            else if (url.startsWith("alipays")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(payView.context.getPackageManager()) == null)
                {
                    PelmevoGamesApi.getInstance().toastShow("请先安装支付宝客户端");
                    return true;
                }
            }
            //非以上网址，不能跳转
            else {
                return true;
            }
            payView.context.startActivity(intent);
        }
        //跳转到浏览器下载apk
        else if (url.endsWith(".apk")) {
            // .apk links open through ACTION_VIEW in whatever app handles them, while the WebView
            // stays on its page.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            payView.context.startActivity(intent);
        }
        //通过http和https来访问网页
        else {
            // The default WebViewClient returns false, so the WebView loads http and https pages
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
        // Reached after an app launch or an .apk hand-off; true keeps the WebView on its current
        // page.
        return true;
    }
}
