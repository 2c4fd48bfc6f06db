/*
 * Chrome client for the gift page that mirrors page-load progress into the holder's progress bar.
 * Geolocation prompts get the default handling and page titles are ignored.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GiftChromeClient extends WebChromeClient {

    final GiftWebView holder;

    GiftChromeClient(GiftWebView holder) {
        this.holder = holder;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress of 99 or more hides the bar. Below that the bar is shown if it is hidden and
        // then set, so a progress of 40 shows a bar at 40.
        if (newProgress >= 99) {
            holder.progressBar.setVisibility(View.GONE);
        } else {
            if (!holder.progressBar.isShown()) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
            holder.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
