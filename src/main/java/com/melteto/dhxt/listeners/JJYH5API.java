/*
 * Callbacks the web page invokes from JavaScript; pay and gameData take JSON.
 */
package com.melteto.dhxt.listeners;

import android.webkit.JavascriptInterface;

public interface JJYH5API {
    //与WebView交互接口
    @JavascriptInterface
    void changeUser();

    @JavascriptInterface
    void pay(String obj);

    @JavascriptInterface
    void gameData(String obj);

}
