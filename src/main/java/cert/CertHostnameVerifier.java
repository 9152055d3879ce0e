/*
 * Decides whether a TLS peer's leaf certificate matches the host being connected to. verify takes
 * the first peer certificate and passes it to verifyHostname, which uses okhttp's IP check to
 * choose between comparing IP-address Subject Alternative Names case-insensitively and matching
 * DNS Subject Alternative Names with at most one leftmost wildcard label. Names are read through
 * getSubjectAltNamesOfType, which skips malformed entries and returns an empty list on parse
 * failure, so a certificate without usable names matches nothing. The subject common name is never
 * consulted, and INSTANCE is a shared stateless instance.
 */
package cert;

import okhttp3.internal.Util;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertHostnameVerifier implements HostnameVerifier {

    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * Returns the IP address Subject Alternative Names of {@code certificate} followed by its
     * DNS Subject Alternative Names.
     */
    public static List<String> getAllSubjectAltNames(X509Certificate certificate) {
        List<String> ipSubjectAlts = getSubjectAltNamesOfType(certificate, 7); // iPAddress
        List<String> dnSubjectAlts = getSubjectAltNamesOfType(certificate, 2); // DNS

        int ipCount = ipSubjectAlts.size();
        int dnCount = dnSubjectAlts.size();
        int count =  ipCount + dnCount;
        // The result is a new mutable list even when both inputs are the shared empty lists.
        List<String> allSubjectAlts = new ArrayList<String>(count);
        allSubjectAlts.addAll(ipSubjectAlts);
        allSubjectAlts.addAll(dnSubjectAlts);
        return allSubjectAlts;
    }

    /**
     * Returns the Subject Alternative Names of type {@code type} from {@code certificate}, with the
     * types numbered as by {@link X509Certificate#getSubjectAlternativeNames()}. An empty list is
     * returned when the certificate has none or they cannot be parsed.
     */
    public static List<String> getSubjectAltNamesOfType(
            X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();
        Collection<List<?>> subjectAltNames;
        try {
            subjectAltNames = certificate.getSubjectAlternativeNames();
        } catch (CertificateParsingException e) {
            // Unparseable extensions are treated the same as having no names, so every host fails
            // against that certificate.
            return Collections.emptyList();
        }
        if (subjectAltNames == null) {
            return Collections.emptyList();
        }
        for (List<?> subjectAltName : subjectAltNames) {
            if (subjectAltName == null) {
                continue;
            }
            // List contains [Type, Value].
            if (subjectAltName.size() < 2) {
                continue;
            }
            // The Integer and String casts follow the entry layout defined by
            // getSubjectAlternativeNames for these types.
            Integer tagInt = (Integer) subjectAltName.get(0);
            if (tagInt == null) {
                continue;
            }
            // tagInt is unboxed here, so the comparison is numeric.
            if (tagInt != type) {
                // This is not an entry that the client cares about, continue.
                continue;
            }
            String san = (String) subjectAltName.get(1);
            if (san == null) {
                continue;
            }
            result.add(san);
        }
        return result;
    }

    @Override
    public final boolean verify(String host, SSLSession session) {
        try {
            X509Certificate certificate =
                    (X509Certificate) session.getPeerCertificates()[0];
            return verifyHostname(host, certificate);
        } catch (SSLException e) {
            return false;
        }
    }

    /**
     * Verifies that {@code host} matches one of the IP address Subject Alternative Names of the
     * given {@code certificate} when it is an IP address, or one of its DNS Subject Alternative
     * Names otherwise.
     *
     * @return {@code true} if the certificate matches the host, otherwise {@code false}
     */
    public final boolean verifyHostname(String host, X509Certificate certificate) {
        // IP-looking hosts are checked only against IP entries and other hosts only against DNS
        // entries, so an IP written in a DNS entry never matches.
        if (!Util.verifyAsIpAddress(host)) {
            // Locale.US lowercasing avoids locale-specific mappings such as the Turkish dotless i.
            String hostname = host.toLowerCase(Locale.US);
            for (String cert : getSubjectAltNamesOfType(certificate, 2)) {
                if (verifyHostname(hostname, cert)) {
                    return true;
                }
            }
            return false;
        } else {
            for (String ip : getSubjectAltNamesOfType(certificate, 7)) {
                // The comparison is textual, so differently written forms of one address, such as
                // compressed and expanded IPv6, do not match.
                if (host.equalsIgnoreCase(ip)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns {@code true} if {@code hostname} matches the name or pattern {@code cert}.
     * @param hostname a DNS name, e.g. "www.android.com".
     * @param cert the certificate DNS name from the subjectAltName field,
     * e.g. of the form "*.android.com" or "docs.android.com".
     */
    private boolean verifyHostname(String hostname, String cert) {
        // Check arguments are not null or empty.
        if (hostname == null || hostname.length() == 0 || cert == null || cert.length() == 0) {
            return false;
        }

        hostname = hostname.toLowerCase(Locale.US);
        cert = cert.toLowerCase(Locale.US);

        if (hostname.startsWith(".") || cert.startsWith(".")) {
            return false;
        }

        // A single trailing dot is OK
        if (hostname.endsWith("..") || cert.endsWith("..")) {
            return false;
        }

        if (!hostname.endsWith(".")) {
            hostname += '.';
        }

        if (!cert.endsWith(".")) {
            cert += '.';
        }

        // Hostname and cert now both end with a dot and are in lower case.

        if (!cert.contains("*")) {
            // Not a wildcard, match using equals
            return hostname.equals(cert);
        }

        // Only accept a single leading "*." wildcard that is not the whole pattern and is not
        // longer than the hostname.
        if (cert.startsWith("*.") && cert.indexOf('*', 1) == -1 && hostname.length() >= cert.length() && !"*.".equals(cert)) {

            // The part of the pattern after the wildcard
            String certSuffix = cert.substring(1);

            // Check if the hostname's suffix matches non-wildcard part of the cert
            if (hostname.endsWith(certSuffix)) {
                // Length of the hostname part matched by the wildcard
                int len = hostname.length() - certSuffix.length();
                if (len <= 0) {
                    return true;
                }
                // The part matched by the wildcard must not contain any dots
                int v = hostname.lastIndexOf('.', len-1);
                // Example: pattern "*.example.com." against "a.b.example.com." leaves "a.b" for
                // the wildcard, lastIndexOf finds its dot and the match fails, while
                // "a.example.com." leaves "a" and matches.
                return v == -1;
            }

        }
        // Reached when the wildcard form is refused or the suffix differs, e.g. "*.example.com."
        // against "example.com.", which is shorter than the pattern.
        return false;
    }
}
