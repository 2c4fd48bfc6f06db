/*
 * Sends HTTP requests to the SDK's API host and returns either the UTF-8 response body or a short
 * status string. postRequest and getWithBaseUrl put ApiUrls.getBaseUrl() in front of the given
 * path. getRequest takes a full URL, and getWithBaseUrl hands it any path that starts with "http".
 * Each request sets a host header from ApiUrls.baseHost, 7000 ms connect and read timeouts, and a
 * "token" header when a session user exists. The request methods catch every exception and return
 * a status string instead, which HttpPostThread compares to decide whether to retry on another
 * host.
 */
package com.pelmevo.gamesdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.utils.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpHelper {
    /**
     * POST 请求
     * @param parmars 已经转好String的参数
     * @param heradPramars 放置到请求头中的参数
     * @return 响应体
     */
    public static String postRequest(String requestInterface,String parmars, Map<String ,String> heradPramars) {
        try {
            // The base URL is read on every call, so each request uses whichever host ApiUrls
            // holds at that moment.
            String baseUrl = ApiUrls.getBaseUrl();
            Logger.logInfo("请求地址=="+baseUrl);
            // Only the path is trimmed before it is appended, so " user/login " becomes
            // "user/login". A null path throws NullPointerException, which is caught and returned
            // as "N200C".
            URL url = new URL(baseUrl + requestInterface.trim());

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // The custom verifier and socket factory are set only on HTTPS connections, so a plain
            // http base URL uses neither.
            if (connection instanceof HttpsURLConnection){
                ((HttpsURLConnection) connection).setHostnameVerifier(new PostRequestHostnameVerifier());
                ((HttpsURLConnection) connection).setSSLSocketFactory(HttpClient.getInstance().getSocketFactory());
            }
            connection.setRequestMethod("POST");
            connection.setRequestProperty("host", ApiUrls.baseHost);
            // 700 * 10 = 7000 ms for both connect and read; going past either raises
            // SocketTimeoutException, which is mapped to "N200_OUT".
            connection.setConnectTimeout(700 * 10);
            connection.setReadTimeout(700 * 10);
            connection.setDoOutput(true);// 设置该连接是可以输出的
            connection.setDoInput(true);// 设置该连接是可以输入的
            // When logged in, the token header is written into the caller's map, or a new one, and
            // replaces any "token" entry it already held.
            if (PelmevoGamesApi.getInstance().getmSessionManager().getUser() != null){
                if (heradPramars == null) heradPramars = new HashMap<>();
                String token = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getToken();
                Logger.logInfo("请求的token=="+token);
                heradPramars.put("token",token);
            }
            if (heradPramars != null && heradPramars.size() > 0) {
                for (String key : heradPramars.keySet()) {
                    connection.setRequestProperty(key, heradPramars.get(key));
                }
            }
            // PrintWriter encodes the parameter string in the platform's default charset. Flushing
            // pushes the body out before getResponseCode waits for the reply, and a null parameter
            // string ends in "N200C".
            PrintWriter printWriter = new PrintWriter(connection.getOutputStream());
            printWriter.write(parmars);
            printWriter.flush();
            int responseCode = connection.getResponseCode();
            Logger.logInfo("请求响应码==="+responseCode);
            // Any status other than 200, including other 2xx codes, gives "N200U", the same string
            // as an unknown host, so HttpPostThread treats it as retryable.
            if (responseCode == 200) {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The body is gathered in 1024-byte chunks until read returns -1 and then decoded
                // as UTF-8 all at once, so a multibyte character split across two chunks still
                // decodes correctly.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = bufferedInputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                    baos.flush();
                }
                baos.close();
                return baos.toString("utf-8");
            } else {
                return "N200U";
            }
        } catch (Exception e) {
            // The checks run in order. Anything unmatched, such as an SSL handshake error or a
            // plain SocketException, is printed and returned as "N200C".
            if (e instanceof UnknownHostException) {
                return "N200U";
            } else if (e instanceof ConnectException) {
                return "N200C";
            }else if (e instanceof SocketTimeoutException){
                return "N200_OUT";
            }else {
                e.printStackTrace();
            }
            return "N200C";
        }
    }

    /**
     * Get 请求
     * @return 响应体
     */
    public static String getRequest(String requestInterface, Map<String ,String> heradPramars) {
        try {
            // This logs the base URL, but the request goes to requestInterface exactly as given,
            // with no base put in front.
            Logger.logInfo("请求地址=="+ApiUrls.getBaseUrl());
            URL url = new URL(requestInterface.trim());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (connection instanceof HttpsURLConnection){
                ((HttpsURLConnection) connection).setHostnameVerifier(new GetRequestHostnameVerifier());
                ((HttpsURLConnection) connection).setSSLSocketFactory(HttpClient.getInstance().getSocketFactory());
            }
            connection.setConnectTimeout(700 * 10);
            connection.setReadTimeout(700 * 10);
            connection.setRequestProperty("host", ApiUrls.baseHost);
            // Unlike postRequest, a map is created here even when no user is logged in, and a
            // logged-in user's token overwrites any "token" the caller supplied.
            if (heradPramars == null) heradPramars = new HashMap<>();
            if (PelmevoGamesApi.getInstance().getmSessionManager().getUser() != null) heradPramars.put("token",PelmevoGamesApi.getInstance().getmSessionManager().getUser().getToken());
            if (heradPramars != null && heradPramars.size() > 0) {
                for (String key : heradPramars.keySet()) {
                    connection.setRequestProperty(key, heradPramars.get(key));
                }
            }
            int responseCode = connection.getResponseCode();
            Logger.logInfo("请求响应码===" + responseCode);
            // A non-200 status returns "N200" here, not the "N200U" that postRequest returns.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] bys = new byte[1024];
                int len = 0;
                while(-1 != (len = inputStream.read(bys))) {
                    baos.write(bys, 0, len);
                    baos.flush();
                }
                return baos.toString("utf-8");
            } else {
                return "N200";
            }
        } catch (Exception e) {
            if (e instanceof UnknownHostException) {
                return "N200U";
            } else if (e instanceof ConnectException) {
                return "N200C";
            } else if (e instanceof SocketException) {
                return "N200S";
            }else if (e instanceof SocketTimeoutException){
                return "N200_OUT";
            }
            e.printStackTrace();
            return "N200C";
        }
    }

    /**
     * 测试网络是否通
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context, or no active network, counts as unavailable. isAvailable reports only
        // the active network's state, not whether the API host can be reached.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }
    public static String getWithBaseUrl(String requestInterface, Map<String ,String> heradPramars) {
        try {
            String baseUrl = ApiUrls.getBaseUrl();
            if (requestInterface.startsWith("http")){
                return getRequest(requestInterface,heradPramars);
            }else {
                // A relative path is joined to the base URL just as in postRequest, for example
                // base plus " list " becomes base plus "list".
                URL url = new URL(baseUrl + requestInterface.trim());
                Logger.logInfo("请求地址=="+baseUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                if (connection instanceof HttpsURLConnection){
                    ((HttpsURLConnection) connection).setHostnameVerifier(new BaseUrlGetHostnameVerifier());
                    ((HttpsURLConnection) connection).setSSLSocketFactory(HttpClient.getInstance().getSocketFactory());
                }
                connection.setConnectTimeout(700 * 10);
                connection.setReadTimeout(700 * 10);
                connection.setRequestProperty("host", ApiUrls.baseHost);
                if (PelmevoGamesApi.getInstance().getmSessionManager().getUser() != null){
                    if (heradPramars == null) heradPramars = new HashMap<>();
                    String token = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getToken();
                    Logger.logInfo("请求的token=="+token);
                    heradPramars.put("token",token);
                }
                if (heradPramars != null && heradPramars.size() > 0) {
                    for (String key : heradPramars.keySet()) {
                        connection.setRequestProperty(key, heradPramars.get(key));
                    }
                }
                int responseCode = connection.getResponseCode();
                // The result mapping matches getRequest: 200 returns the UTF-8 body and any other
                // status returns "N200".
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    InputStream inputStream = connection.getInputStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] bys = new byte[1024];
                    int len = 0;
                    while(-1 != (len = inputStream.read(bys))) {
                        baos.write(bys, 0, len);
                        baos.flush();
                    }
                    return baos.toString("utf-8");
                } else {
                    return "N200";
                }
            }
        } catch (Exception e) {
            // The exception mapping matches getRequest, so callers get the same codes whether the
            // path was absolute or relative.
            if (e instanceof UnknownHostException) {
                return "N200U";
            } else if (e instanceof ConnectException) {
                return "N200C";
            } else if (e instanceof SocketException) {
                return "N200S";
            }else if (e instanceof SocketTimeoutException){
                return "N200_OUT";
            }
            e.printStackTrace();
            return "N200C";
        }
    }
}
