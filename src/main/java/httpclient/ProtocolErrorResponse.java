/*
 * An HttpException that keeps, beside its message, the HTTP response it was raised for; both are
 * fixed at construction.
 */
package httpclient;

import cz.msebera.android.httpclient.annotation.Immutable;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.HttpResponse;

@Deprecated
@Immutable
public final class ProtocolErrorResponse extends HttpException {
	public final HttpResponse response;

	public ProtocolErrorResponse(String message, HttpResponse response) {
		super(message);
		this.response = response;
	}

}
