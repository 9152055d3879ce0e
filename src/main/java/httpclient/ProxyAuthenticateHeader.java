/*
 * Passes status 407 and the Proxy-Authenticate header name to ChallengeHeader, and takes its
 * preferred auth schemes from the request config's proxy list.
 */
package httpclient;

import app.net.RequestConfig;

import cz.msebera.android.httpclient.annotation.Immutable;

import java.util.Collection;

@Immutable
public final class ProxyAuthenticateHeader extends ChallengeHeader {
	@Override
	public final Collection<String> getPreferredAuthSchemes(RequestConfig requestConfig) {
		return requestConfig.proxyPreferredAuthSchemes;
	}

	public ProxyAuthenticateHeader() {
		super(407, "Proxy-Authenticate");
	}

}
