/*
 * Delegates client and server certificate checks to the first X509TrustManager from the default
 * TrustManagerFactory. HttpClient builds its TLS context with this manager.
 */
package com.pelmevo.gamesdk.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {
    final HttpClient client;
    private final X509TrustManager systemTrustManager;
    SystemTrustManager(HttpClient client) {
        this.client = client;
        // Looked up once at construction; it is null when the factory throws or offers no X509
        // manager.
        this.systemTrustManager = findSystemTrustManager();
    }
    // the platform's default trust manager validates certificate chains
    private static X509TrustManager findSystemTrustManager() {
        try {
            // Initializing with a null KeyStore makes the factory use the system's default CA
            // store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        // With no delegate, every check throws CertificateException, so no connection is
        // established.
        if (systemTrustManager == null) {
            throw new CertificateException("No system trust manager available");
        }
        systemTrustManager.checkClientTrusted(chain, authType);
    }
    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        if (systemTrustManager == null) {
            throw new CertificateException("No system trust manager available");
        }
        systemTrustManager.checkServerTrusted(chain, authType);
    }
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array when there is no delegate.
        return systemTrustManager == null ? new X509Certificate[0] : systemTrustManager.getAcceptedIssuers();
    }
}
