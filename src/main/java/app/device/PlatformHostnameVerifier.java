/*
 * Holds no state of its own, so a later change to the process-wide default verifier changes every
 * check made after it, even on connections already set up with this instance.
 */
package app.device;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Delegates each check to the current default HTTPS hostname verifier, read on every call.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
