/*
 * Drives the complaint page's progress bar from WebView loading progress: at 99 or above the bar
 * is hidden, and below that it is shown if needed and set to the current value, while page titles
 * are ignored.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ComplaintChromeClient extends WebChromeClient {
    final ComplaintView owner;

    ComplaintChromeClient(ComplaintView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // For example, progress 45 shows the bar at 45, while 99 and 100 both hide it.
        if (newProgress >= 99) {
            owner.progressBar.setVisibility(View.GONE);
        } else {
            if (!owner.progressBar.isShown()) {
                owner.progressBar.setVisibility(View.VISIBLE);
            }
            owner.progressBar.setProgress(newProgress);
        }
    }
}
