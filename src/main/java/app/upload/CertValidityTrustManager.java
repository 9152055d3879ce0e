/*
 * Checks a TLS server's certificate chain: every certificate must be within its validity period,
 * and the chain must then pass the first X509TrustManager from the platform's default
 * TrustManagerFactory, set up with the default trust store. Any failure in either step ends as a
 * CertificateException with one fixed message.
 */
package app.upload;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CertValidityTrustManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A missing or empty argument is rejected before the try block, so it escapes as an
        // IllegalArgumentException rather than a CertificateException.
        if (chain == null || chain.length == 0) {
            throw new IllegalArgumentException("parameter [chain] is not used");
        }
        if (authType == null || authType.length() == 0) {
            throw new IllegalArgumentException("parameter [authType] is not used");
        }
        try {
            for (X509Certificate cert : chain) {
                cert.checkValidity();
            }
            // Verify the chain against the platform's trusted CAs as well.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Only the first X509TrustManager is consulted; if the factory yields none, the chain
            // is rejected.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                    return;
                }
            }
            throw new CertificateException("Certificate not valid or trusted.");
        } catch (Exception e) {
            throw new CertificateException("Certificate not valid or trusted.");
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
