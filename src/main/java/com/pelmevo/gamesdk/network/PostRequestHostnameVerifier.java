package com.pelmevo.gamesdk.network;

import com.pelmevo.gamesdk.constant.ApiUrls;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Checks the host name, or the configured API host, with the platform's default verifier
final class PostRequestHostnameVerifier implements HostnameVerifier {
    /**
     * Tries the requested host first, then ApiUrls.baseHost. A certificate naming baseHost is
     * therefore accepted for any URL host.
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
