/*
 * An X509TrustManager that defers every decision to the platform's default trust manager. That
 * manager is found lazily through TrustManagerFactory with the default algorithm and the system
 * trust store. The first check builds and caches it, and later calls reuse it. Lookup failures
 * surface as CertificateException from the check methods, while getAcceptedIssuers returns an
 * empty array instead.
 */
package app.device;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Every check is delegated to the platform's default X509 trust manager, loaded on first use.
 */
public final class PlatformTrustManager implements X509TrustManager {

    /**
     * Null until the first successful lookup; volatile so other threads see the cached manager
     * once it is set.
     */
    private volatile X509TrustManager platformTrustManager;

    /**
     * Cached in a volatile field; concurrent first calls may each build one, and the last write
     * wins.
     */
    private X509TrustManager platformTrustManager() throws CertificateException {
        X509TrustManager manager = this.platformTrustManager;
        if (manager != null) {
            return manager;
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the factory's list is taken, and any others are
            // ignored.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    this.platformTrustManager = (X509TrustManager) trustManager;
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapped so the check methods can keep their CertificateException signature.
            throw new CertificateException(e);
        }
        // Reached only when the factory returns no X509TrustManager.
        throw new CertificateException("No default X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A failed lookup throws here, so the client chain is rejected rather than accepted.
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Uses the same lookup as the client check; a failed lookup rejects the server chain.
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        try {
            return platformTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // When no platform manager can be loaded, no issuers are reported instead of throwing.
            return new X509Certificate[0];
        }
    }
}
