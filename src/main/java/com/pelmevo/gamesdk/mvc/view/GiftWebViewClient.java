/*
 * Navigation handler for the gift WebView. It reloads each link itself and decides for each link
 * whether to attach the holder's headers, by comparing the link's host with the host of the
 * configured gift address.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class GiftWebViewClient extends WebViewClient {
    final GiftWebView holder;

    GiftWebViewClient(GiftWebView holder) {
        this.holder = holder;
    }

    // Loads every navigation in place, sending the request headers to the gift page's host only
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (isGiftHost(url)) {
            view.loadUrl(url, holder.headers);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    private boolean isGiftHost(String url) {
        String giftUrl = PelmevoGamesApi.getInstance().getmSdkConfig().getGifturl();
        if (giftUrl == null || url == null) {
            return false;
        }
        String giftHost = Uri.parse(giftUrl).getHost();
        // Hosts match ignoring case. A missing gift address, link or host on either side gives
        // false, so the headers are left off.
        return giftHost != null && giftHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }
}
