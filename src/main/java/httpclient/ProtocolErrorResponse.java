package httpclient;

import cz.msebera.android.httpclient.annotation.Immutable;

import http.ErrorResponse;
import http.ProtocolError;

@Deprecated
@Immutable
public final class ProtocolErrorResponse extends ProtocolError {
	public final ErrorResponse response;

	/**
	 * Carries the response that caused the error alongside the message.
	 */
	public ProtocolErrorResponse(String message, ErrorResponse response) {
		super(message);
		this.response = response;
	}

}
