/*
 * Singleton that sends SDK API requests on a six-thread pool and posts the results back through a
 * Handler. getAsync and postAsync add the common appid, channel, device and version parameters,
 * plus the user ids when login is required, then URL-encode them and queue a RequestThread or
 * HttpPostThread. RequestThread hands its response to handleLoginResponse, and handleResponse
 * applies the same rules with message code 1. A status of 100 triggers a token refresh that may
 * rerun the request, and 101 triggers a forced-offline notice; every other response goes straight
 * to sendResult.
 */
package com.pelmevo.gamesdk.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;
import com.pelmevo.gamesdk.utils.HashUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HttpClient {
    /**
     * ResultHandler calls Handler's no-argument constructor, so it binds to the Looper of the
     * thread that first calls getInstance, which must therefore have one.
     */
    Handler resultHandler = new ResultHandler(this);
    /**
     * Request threads run here as plain tasks, and TokenRefreshCallback reuses this executor to
     * rerun a request.
     */
    ScheduledExecutorService executor = Executors.newScheduledThreadPool(6);
    private static HttpClient instance;

    /**
     * Initialized before the constructor body runs, so getSocketFactory can use it.
     */
    private TrustManager trustManager=new SystemTrustManager(this);
    private static final int tokenExpiredCode = 100;
    private static final int loginElsewhereCode = 101;
    private SSLSocketFactory sslSocketFactory;

    /**
     * A failure here is only printed; sslSocketFactory then stays null and getSocketFactory tries
     * again on its next call.
     */
    private HttpClient() {
        try {
            getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * Joins URL-encoded key=value pairs with '&' and drops the trailing '&', e.g. {a:"1 2", b:"x"}
     * gives "a=1+2&b=x". An empty map would make deleteCharAt(-1) throw, so callers here check
     * size > 0 first. Values must be non-null for URLEncoder.encode.
     */
    private String buildQuery(Map<String, String> paramMap) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : paramMap.entrySet()) {
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
            }
            return query.deleteCharAt(query.length() - 1).toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * what (1 or 2) selects the branch in ResultHandler and obj carries the callback. The callback
     * runs on the handler's Looper thread, not on the request thread.
     */
    void sendResult(int callbackCode, String result, ResultCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        Message msg = Message.obtain();
        msg.what = callbackCode;
        msg.obj = callback;
        msg.setData(bundle);
        resultHandler.sendMessage(msg);
    }

    /**
     * Sends a refresh_token made of the 8-character sign prefix followed by the stored token.
     * TokenRefreshCallback then either reruns currentThread or delivers fallbackData under
     * primaryResult. Needs a logged-in user, because getUser() is dereferenced without a check.
     */
    private void retryAfterRefresh(int primaryResult, Thread currentThread, ResultCallback fallbackCallback, String fallbackData) {
        Map<String, String> refreshParams = new HashMap<>();
        User user = PelmevoGamesApi.getInstance().getmSessionManager().getUser();
        refreshParams.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        refreshParams.put("refresh_token", createSignToken() + user.getToken());
        // The refresh goes through postAsync like any other request, so it receives the same
        // common parameters and uid.
        getInstance().postAsync(ApiUrls.refreshTokenPath, refreshParams, null, new TokenRefreshCallback(this, currentThread, primaryResult, fallbackCallback, fallbackData));
    }

    /**
     * Code 3 carries no callback; ResultHandler passes the text to forcedOffline.
     */
    private void notifyForcedOffline(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("result", message);
        Message offlineMessage = Message.obtain();
        offlineMessage.what = 3;
        offlineMessage.setData(bundle);
        resultHandler.sendMessage(offlineMessage);
    }

    /**
     * A status is parsed only from text containing both braces. Status 100 starts a refresh and
     * returns without notifying the caller yet. Status 101 delivers the response and then a
     * forced-offline notice. Anything else, including empty or non-JSON text, is delivered under
     * code 2.
     */
    void handleLoginResponse(Thread currentThread, String response, ResultCallback fallbackCallback) {
        if (!TextUtils.isEmpty(response) && response.contains("{") && response.contains("}")) {
            int status = ResponseParser.getResultCode(response);
            if (status == 100) {
                retryAfterRefresh(2, currentThread, fallbackCallback, response);
                return;
            }
            if (status == 101) {
                String message = ResponseParser.getResultMessage(response);
                if (TextUtils.isEmpty(message)) {
                    // Default text used only when a status-101 reply has no message.
                    message = "\u60a8\u53ef\u80fd\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55\u8fc7\u6b64\u8d26\u53f7\uff0c\u5bfc\u81f4\u767b\u5f55\u5df2\u7ecf\u5931\u6548\uff0c\u60a8\u9700\u8981\u91cd\u65b0\u767b\u5f55";
                }
                // Both messages go to the same handler queue in this order, so the caller gets the
                // response before the offline notice.
                sendResult(2, response, fallbackCallback);
                notifyForcedOffline(message);
                return;
            }
        }
        sendResult(2, response, fallbackCallback);
    }

    /**
     * Same rules as handleLoginResponse, but the results are tagged with message code 1.
     */
    final void handleResponse(Thread currentThread, String response, ResultCallback fallbackCallback) {
        if (!TextUtils.isEmpty(response) && response.contains("{") && response.contains("}")) {
            int status = ResponseParser.getResultCode(response);
            if (status == 100) {
                retryAfterRefresh(1, currentThread, fallbackCallback, response);
                return;
            }
            if (status == 101) {
                String message = ResponseParser.getResultMessage(response);
                if (TextUtils.isEmpty(message)) {
                    message = "\u60a8\u53ef\u80fd\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55\u8fc7\u6b64\u8d26\u53f7\uff0c\u5bfc\u81f4\u767b\u5f55\u5df2\u7ecf\u5931\u6548\uff0c\u60a8\u9700\u8981\u91cd\u65b0\u767b\u5f55";
                }
                sendResult(1, response, fallbackCallback);
                notifyForcedOffline(message);
                return;
            }
        }
        sendResult(1, response, fallbackCallback);
    }
    /**
     * Hashes uid, appid, device id and secret concatenated in that order and keeps characters 16
     * to 23, eight in all. The hash must be at least 24 characters long, and a user must be logged
     * in.
     */
    private String createSignToken() {
        SDKConfig config = PelmevoGamesApi.getInstance().getmSdkConfig();
        User user = PelmevoGamesApi.getInstance().getmSessionManager().getUser();
        return HashUtils.hash(user.getUid() + config.getAppid() + config.getIMEI() + user.getSecrect()).substring(16, 24);
    }
    /**
     * Adds the common keys to the caller's own map, replacing any existing keys with the same
     * names. uid and suid are added only when isLoginRequired is true and a user exists. Unlike
     * postAsync, it still sends when the config is null.
     */
    public void getAsync(String url, Map<String, String> params, Map<String, String> getHeaders, ResultCallback callback) {
        if (params == null) {
            params = new HashMap<>();
        }
        SDKConfig config = PelmevoGamesApi.getInstance().getmSdkConfig();
        if (config != null) {
            params.put("appid", config.getAppid());
            params.put("channelid", config.getChannelId());
            params.put("devid", config.getIMEI());
            params.put("version", PelmevoGamesApi.getInstance().getSDK_VER());
        }
        if (PelmevoGamesApi.getInstance().getmSessionManager().isLoginRequired()) {
            User user = PelmevoGamesApi.getInstance().getmSessionManager().getUser();
            if (user != null) {
                params.put("uid", user.getUid() + "");
                if (user.getLastChildUser() != null) {
                    params.put("suid", user.getLastChildUser().getSuid());
                }
            }
        }
        if (getHeaders == null) {
            getHeaders = new HashMap<>();
        }
        // Appends with '&' if the URL already has a query, e.g. "/a?x=1" with {y:"2"} becomes
        // "/a?x=1&y=2", and with '?' otherwise.
        if (url.contains("?") && params != null && params.size() > 0) {
            url = String.format("%s&%s", url, buildQuery(params));
        } else if (params != null && params.size() > 0) {
            url = String.format("%s?%s", url, buildQuery(params));
        }
        // The header map fills RequestThread's params slot, and RequestThread forwards it to
        // HttpHelper.getWithBaseUrl.
        RequestThread thread = new RequestThread(this, url, getHeaders, callback);
        executor.execute(thread);
    }
    private TrustManager[] createTrustManagers(final X509Certificate certificate) {
        return new TrustManager[]{new CertificateTrustManager(this,certificate)};
    }
    /**
     * Builds a TLS context over SystemTrustManager on the first call and caches its socket
     * factory; later calls return the cached factory.
     */
    public SSLSocketFactory getSocketFactory() throws
            KeyManagementException,
            NoSuchAlgorithmException{
        if (sslSocketFactory == null) {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] {trustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        }
        return (sslSocketFactory);
    }
    /**
     * Merges parameters the same way as getAsync, but when the SDK config is null nothing is sent
     * and no callback fires. The encoded query, or null when there are no parameters, is handed to
     * HttpPostThread.
     */
    public void postAsync(String url, Map<String, String> params, Map<String, String> postHeaders, ResultCallback callback) {
        if (params == null) {
            params = new HashMap<>();
        }
        SDKConfig config = PelmevoGamesApi.getInstance().getmSdkConfig();
        if (config != null) {
            params.put("appid", config.getAppid());
            params.put("channelid", config.getChannelId());
            params.put("devid", config.getIMEI());
            params.put("version", PelmevoGamesApi.getInstance().getSDK_VER());
            if (PelmevoGamesApi.getInstance().getmSessionManager().isLoginRequired()) {
                User user = PelmevoGamesApi.getInstance().getmSessionManager().getUser();
                if (user != null) {
                    params.put("uid", user.getUid() + "");
                    if (user.getLastChildUser() != null) {
                        params.put("suid", user.getLastChildUser().getSuid());
                    }
                }
            }
            if (postHeaders == null) {
                postHeaders = new HashMap<>();
            }
            String query = null;
            if (params != null && params.size() > 0) {
                query = buildQuery(params);
            }
            HttpPostThread postThread = new HttpPostThread(this, url,query, postHeaders, callback);
            executor.execute(postThread);
        }
    }
}
