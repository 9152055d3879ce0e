/*
 * Parses a fixed self-signed certificate with the X.509 CertificateFactory and asks
 * CertHostnameVerifier.INSTANCE which host names it covers: wildcard, exact DNS and IP cases,
 * matching and not.
 */
package cert;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;

public class CertHostnameVerifierTest {
    // Self-signed, subjectAltName DNS:*.example.com, DNS:www.test.org, IP:10.0.0.1
    static final String PEM = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBnjCCAUSgAwIBAgIUb8Zw8Yyf0/JH7DXGxYGMggvCA8YwCgYIKoZIzj0EAwIw\n"
            + "DDEKMAgGA1UEAwwBdDAgFw0yNjEyMTYwMjI3MTlaGA8yMTI2MTEyMjAyMjcxOVow\n"
            + "DDEKMAgGA1UEAwwBdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABB5txnXxdjZD\n"
            + "/g0vC4CtJLR4wyvRjdXETrvchQBDxx5Yv9WBuTA4a9JoO67b2NRfrLG5Uz1UmGxG\n"
            + "AztnGv1qwSCjgYEwfzAdBgNVHQ4EFgQUkHVr9Or5jJAH+DkC5sRtjkKQKiQwHwYD\n"
            + "VR0jBBgwFoAUkHVr9Or5jJAH+DkC5sRtjkKQKiQwDwYDVR0TAQH/BAUwAwEB/zAs\n"
            + "BgNVHREEJTAjgg0qLmV4YW1wbGUuY29tggx3d3cudGVzdC5vcmeHBAoAAAEwCgYI\n"
            + "KoZIzj0EAwIDSAAwRQIgKtgCvshKG9J4qO1D9A400vc36gBAGmaJHvjs5BoREmwC\n"
            + "IQCnSQYoI3JXuVFoYCwcPZf1PrS4DrY/iZ1FMzKN/TuGNA==\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void matchesDnsWildcardAndIpNames() throws Exception {
        // The PEM text is plain ASCII, so US-ASCII bytes suffice for the factory.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(PEM.getBytes("US-ASCII")));
        CertHostnameVerifier v = CertHostnameVerifier.INSTANCE;
        // One label in place of the asterisk matches *.example.com.
        assertTrue(v.verifyHostname("foo.example.com", cert));
        assertTrue(v.verifyHostname("WWW.Test.org.", cert));
        assertTrue(v.verifyHostname("10.0.0.1", cert));
        // The wildcard covers exactly one label, and DNS names never match an IP host.
        assertFalse(v.verifyHostname("a.b.example.com", cert));
        // The bare parent domain is not covered by its own wildcard.
        assertFalse(v.verifyHostname("example.com", cert));
        // An exact DNS entry does not extend to its parent domain.
        assertFalse(v.verifyHostname("test.org", cert));
        assertFalse(v.verifyHostname("10.0.0.2", cert));
    }
}
