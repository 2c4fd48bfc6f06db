/*
 * Performs one GET against the base URL, moving to the next host while the network is up and
 * attempts remain, and then passes the final response to handleLoginResponse.
 */
package com.pelmevo.gamesdk.network;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.utils.Logger;

import java.util.Map;

class RequestThread extends Thread {
    final HttpClient client;
    String url;
    ResultCallback callback;
    Map<String, String> params;

    public RequestThread(HttpClient client, String url, Map params, ResultCallback callback) {
        super();
        this.client = client;
        this.url = url;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        Logger.logInfo("" + url);
        String response = HttpHelper.getWithBaseUrl(url, params);
        String err = "";
        Logger.logInfo("请求返回的信息==" + response);
        // An empty response or the N200_OUT marker counts as a failure. With the network
        // available, tryNextHost switches host and run() recurses on the same thread, up to four
        // times with the default limit; otherwise the failure text is delivered.
        if (!response.equals("") && !response.equals("N200_OUT") && !response.equals(err)) {
            client.handleLoginResponse(this, response, callback);
        } else if (HttpHelper.isNetworkAvailable(PelmevoGamesApi.getInstance().getmActivity())) {
            // retry against the next host while attempts remain
            if (ApiUrls.tryNextHost()) {
                run();
            } else {
                client.handleLoginResponse(this, response, callback);
            }
        } else {
            client.handleLoginResponse(this, response, callback);
        }
    }
}
