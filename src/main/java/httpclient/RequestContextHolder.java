package httpclient;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import context.ExecutionContext;

@Deprecated
@NotThreadSafe
public final class RequestContextHolder {
	public final RequestWrapper request;
	public final ExecutionContext context;

	/**
	 * Pairs a wrapped request with the context it runs in; both are fixed at construction.
	 */
	public RequestContextHolder(RequestWrapper request, ExecutionContext context) {
		this.request = request;
		this.context = context;
	}

}
