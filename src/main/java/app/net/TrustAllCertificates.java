/*
 * Forwards every client check, server check and accepted-issuer query to the platform's default
 * X509 trust manager. That delegate is looked up once, when the class loads: the default
 * TrustManagerFactory is initialised with a null KeyStore, which makes it use the platform's
 * default trust store, and the first X509TrustManager it offers is kept.
 */
package app.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates implements X509TrustManager {
    private static final X509TrustManager PLATFORM_TRUST_MANAGER = platformTrustManager();

    /**
     * Throws IllegalStateException if the factory cannot be created or initialised, or if it
     * offers no X509TrustManager. Because it runs from a static initialiser, that failure surfaces
     * as an ExceptionInInitializerError the first time the class is used.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Returns normally only when the platform accepts the chain. A rejection is rethrown
        // as the platform's CertificateException itself.
        try {
            PLATFORM_TRUST_MANAGER.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            throw e;
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A rejected server chain reaches the caller as the platform's own CertificateException.
        try {
            PLATFORM_TRUST_MANAGER.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throw e;
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns whatever issuer list the platform trust manager reports.
        return PLATFORM_TRUST_MANAGER.getAcceptedIssuers();
    }
}
