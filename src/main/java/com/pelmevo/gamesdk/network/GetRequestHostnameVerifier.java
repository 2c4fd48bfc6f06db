package com.pelmevo.gamesdk.network;

import com.pelmevo.gamesdk.constant.ApiUrls;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Checks the host name, or the configured API host, with the platform's default verifier
final class GetRequestHostnameVerifier implements HostnameVerifier {
    /**
     * Falls back to ApiUrls.baseHost when the requested host fails. A URL whose host differs still
     * passes if the certificate names baseHost.
     */
    @Override
    public boolean verify(String s, SSLSession sslSession)
    {
        HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        if (defaultVerifier.verify(s, sslSession)) {
            return true;
        }
        String baseHost = ApiUrls.baseHost;
        return baseHost != null && defaultVerifier.verify(baseHost, sslSession);
    }
}
