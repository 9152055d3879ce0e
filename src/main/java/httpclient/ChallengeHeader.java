/*
 * Holds one status code and one header name per strategy, both fixed at construction. Subclasses
 * supply the scheme order for a given RequestConfig as a collection of scheme names.
 */
package httpclient;

import app.net.RequestConfig;

import java.util.Collection;

/**
 * Base of the target and proxy authentication strategies: the status code that asks for
 * credentials, the header carrying the challenges, and the scheme preferences of a config.
 */
public abstract class ChallengeHeader {
	public final int challengeCode;
	public final String headerName;

	public ChallengeHeader(int challengeCode, String headerName) {
		this.challengeCode = challengeCode;
		this.headerName = headerName;
	}

	public abstract Collection<String> getPreferredAuthSchemes(RequestConfig requestConfig);
}
