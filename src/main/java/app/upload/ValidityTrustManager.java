/*
 * Validates TLS server certificate chains: a chain must pass the platform's default X509 trust
 * manager, and then each certificate must be within its validity dates. Any failure in those
 * checks is rethrown as a CertificateException with one fixed message. A null or empty chain or
 * auth type is rejected with IllegalArgumentException before any check runs.
 */
package app.upload;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class ValidityTrustManager implements X509TrustManager {

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (chain == null || chain.length == 0)
            throw new IllegalArgumentException("parameter [chain] is not used");

        if (authType == null || authType.length() == 0)
            throw new IllegalArgumentException("parameter [authType] is not used");
        try {
            // The chain must be trusted by the platform's trust store, not only be within its validity dates
            defaultTrustManager().checkServerTrusted(chain, authType);
            for (X509Certificate cert : chain) {
                cert.checkValidity();
            }
        } catch (Exception ex) {
            throw new CertificateException("Certificate not valid or trusted.");
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * Builds a new factory on each call and returns the first X509 trust manager it offers, so
     * every server check uses the current platform trust store.
     */
    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust anchors.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        // Reached only when the factory offers no X509 trust manager.
        throw new CertificateException("Certificate not valid or trusted.");
    }
}
