/*
 * Pins one X509 server certificate. checkServerTrusted accepts a chain only when its first entry
 * equals the stored certificate, and every client-certificate check throws.
 */
package com.pelmevo.gamesdk.network;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server only when its certificate is the pinned one.
 */
public class CertificateTrustManager implements X509TrustManager {
    final HttpClient client;
    final X509Certificate certificate;

    public CertificateTrustManager(HttpClient client, X509Certificate certificate) {
        this.client = client;
        this.certificate = certificate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("client certificates are not accepted");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Only the leaf is compared, through Certificate.equals, which compares encoded forms. The
        // rest of the chain and authType are not examined, and a null or empty chain fails.
        if (chain == null || chain.length == 0 || !chain[0].equals(certificate)) {
            throw new CertificateException("server certificate is not the pinned one");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[]{certificate};
    }
}
