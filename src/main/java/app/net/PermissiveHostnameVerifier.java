/*
 * Decides whether a TLS session's certificate matches the requested host name by asking the
 * platform's default HttpsURLConnection verifier. The mode set at construction picks a switch
 * branch, and both branches return that verifier's answer.
 */
package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.player.DataSourceFactories;
import app.player.HeaderPolicy;

public final class PermissiveHostnameVerifier implements HostnameVerifier {
    /**
     * Captured once when the class loads, so a default verifier installed later on
     * HttpsURLConnection is not seen here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final int mode;

    public PermissiveHostnameVerifier(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (this.mode) {
            case 0:
                return PLATFORM_VERIFIER.verify(hostname, session);
            default:
                // Reads the shared header policy; the value itself is not used.
                HeaderPolicy policy = DataSourceFactories.INSTANCE.getHeaderPolicy();
                return PLATFORM_VERIFIER.verify(hostname, session);
        }
    }
}
