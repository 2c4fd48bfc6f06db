/*
 * Handles every link in the complaint WebView itself: returning true stops the default navigation,
 * and the page is loaded again by hand. The token and appid headers are added only when the target
 * shares scheme, host and port with the configured complaint URL.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class ComplaintWebViewClient extends WebViewClient {
    final ComplaintView owner;

    ComplaintWebViewClient(ComplaintView owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Reload inside the same view, keeping the request headers for the complaint page's own origin
        if (isSameOrigin(url, PelmevoGamesApi.getInstance().getmSdkConfig().getTousuurl())) {
            view.loadUrl(url,owner.loadParams);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    private static boolean isSameOrigin(String url, String base) {
        if (url == null || base == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri origin = Uri.parse(base);
        // Hosts and schemes compare case-insensitively. getPort is -1 when no port is written, so
        // a URL without a port and one naming the default port explicitly count as different
        // origins.
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(origin.getHost())
                && target.getScheme() != null
                && target.getScheme().equalsIgnoreCase(origin.getScheme())
                && target.getPort() == origin.getPort();
    }
}
