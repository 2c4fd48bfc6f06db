/*
 * Runs one POST through HttpHelper.postRequest on its own thread and passes the result string,
 * with the stored callback, to HttpClient.handleResponse. On "N200U", "N200_OUT" or "N200C" with a
 * network present, it asks ApiUrls.tryNextHost and runs again. Otherwise, or when no host remains,
 * it hands over the last result.
 */
package com.pelmevo.gamesdk.network;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.utils.Logger;

import java.util.Map;

class HttpPostThread extends Thread {
    final HttpClient client;
    String url;
    String params;
    Map<String, String> headers;
    ResultCallback callback;

    public HttpPostThread(HttpClient client, String url, String params, Map headers, ResultCallback callback) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.logInfo("POST最终请求参数=="+url+"?"+params);
        String s = HttpHelper.postRequest(url, params, headers);
        Logger.logInfo("请求返回的信息==请求==" + url + "结果==" + s);
        if ((s.equals("N200U")||s.equals("N200_OUT")||s.equals("N200C"))&&HttpHelper.isNetworkAvailable(PelmevoGamesApi.getInstance().getmActivity())){
            // Retry against the next host while one is left
            if (ApiUrls.tryNextHost()){
                // The recursive call stays on this thread and reads the base URL again, so the
                // stack grows by one frame for each host tried.
                run();
            }else {
                client.handleResponse(this,s,callback);
            }
        }else {
            client.handleResponse(this,s,callback);
        }
    }
}
