/*
 * Passes status 401 and the WWW-Authenticate header name to ChallengeHeader, and takes its
 * preferred auth schemes from the request config's target list.
 */
package httpclient;

import app.net.RequestConfig;

import cz.msebera.android.httpclient.annotation.Immutable;

import java.util.Collection;

@Immutable
public final class WwwAuthenticateHeader extends ChallengeHeader {
	@Override
	public final Collection<String> getPreferredAuthSchemes(RequestConfig requestConfig) {
		return requestConfig.targetPreferredAuthSchemes;
	}

	public WwwAuthenticateHeader() {
		super(401, "WWW-Authenticate");
	}

}
