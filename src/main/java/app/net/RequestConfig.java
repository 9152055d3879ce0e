/*
 * Bundle of per-request HTTP settings: proxy and local address, redirect policy, authentication
 * scheme preferences and three timeouts. All fields are final and are set once by the constructor,
 * and DEFAULT supplies a ready-made instance. toString renders every field as a bracketed
 * name=value list.
 */
package app.net;

import app.strings.StringBuilderUtil;

import java.net.InetAddress;
import java.util.Collection;

import app.text.TextBuilder;
import cz.msebera.android.httpclient.HttpHost;

public final class RequestConfig implements Cloneable {

    public final boolean expectContinueEnabled;
    public final HttpHost proxy;
    public final InetAddress localAddress;
    public final boolean staleConnectionCheckEnabled;
    public final String cookieSpec;

    public final boolean redirectsEnabled;
    public final boolean relativeRedirectsAllowed;
    public final boolean circularRedirectsAllowed;
    public final int maxRedirects;

    public final boolean authenticationEnabled;
    public final Collection<String> targetPreferredAuthSchemes;
    public final Collection<String> proxyPreferredAuthSchemes;
    public final int connectionRequestTimeout;
    public final int connectTimeout;
    public final int socketTimeout;

    @Override
    public final String toString() {
        // The chain stops after the socketTimeout label; StringBuilderUtil.appendAndGet gets the
        // last value and the closing bracket. maxRedirects is printed before
        // circularRedirectsAllowed, not in field order.
        return StringBuilderUtil.appendAndGet(TextBuilder.of("[expectContinueEnabled=").append(this.expectContinueEnabled).append(", proxy=").append(this.proxy).append(", localAddress=").append(this.localAddress).append(", staleConnectionCheckEnabled=").append(this.staleConnectionCheckEnabled).append(", cookieSpec=").append(this.cookieSpec).append(", redirectsEnabled=").append(this.redirectsEnabled).append(", relativeRedirectsAllowed=").append(this.relativeRedirectsAllowed).append(", maxRedirects=").append(this.maxRedirects).append(", circularRedirectsAllowed=").append(this.circularRedirectsAllowed).append(", authenticationEnabled=").append(this.authenticationEnabled).append(", targetPreferredAuthSchemes=").append(this.targetPreferredAuthSchemes).append(", proxyPreferredAuthSchemes=").append(this.proxyPreferredAuthSchemes).append(", connectionRequestTimeout=").append(this.connectionRequestTimeout).append(", connectTimeout=").append(this.connectTimeout).append(", socketTimeout="), this.socketTimeout, "]");
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Shallow copy from Object.clone: references such as proxy and the two scheme collections
        // point to the same objects in both.
        return super.clone();
    }

    /**
     * Takes every setting positionally, in field order; no argument is checked, so nulls and
     * negative values are stored as given.
     */
    public RequestConfig(boolean expectContinueEnabled, HttpHost proxy, InetAddress localAddress, boolean staleConnectionCheckEnabled, String cookieSpec, boolean redirectsEnabled, boolean relativeRedirectsAllowed, boolean circularRedirectsAllowed, int maxRedirects, boolean authenticationEnabled, Collection<String> targetPreferredAuthSchemes, Collection<String> proxyPreferredAuthSchemes, int connectionRequestTimeout, int connectTimeout, int socketTimeout) {
        this.expectContinueEnabled = expectContinueEnabled;
        this.proxy = proxy;
        this.localAddress = localAddress;
        this.staleConnectionCheckEnabled = staleConnectionCheckEnabled;
        this.cookieSpec = cookieSpec;
        this.redirectsEnabled = redirectsEnabled;
        this.relativeRedirectsAllowed = relativeRedirectsAllowed;
        this.circularRedirectsAllowed = circularRedirectsAllowed;
        this.maxRedirects = maxRedirects;
        this.authenticationEnabled = authenticationEnabled;
        this.targetPreferredAuthSchemes = targetPreferredAuthSchemes;
        this.proxyPreferredAuthSchemes = proxyPreferredAuthSchemes;
        this.connectionRequestTimeout = connectionRequestTimeout;
        this.connectTimeout = connectTimeout;
        this.socketTimeout = socketTimeout;
    }

    /**
     * Defaults: expect-continue off, no proxy or local address, stale check on, no cookie spec,
     * redirects on with relative allowed and circular refused, at most 50 redirects,
     * authentication on, no scheme preferences, and -1 for all three timeouts.
     */
    public static final RequestConfig DEFAULT = new RequestConfig(false, null, null, true, null, true, true, false, 50, true, null, null, -1, -1, -1);
}
