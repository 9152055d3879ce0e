package httpclient;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import cz.msebera.android.httpclient.conn.routing.HttpRoute;

@Deprecated
@NotThreadSafe
public final class RequestContextHolder {
	public final RequestWrapper request;
	public final HttpRoute route;

	/**
	 * Pairs a wrapped request with the route it runs on; both are fixed at construction.
	 */
	public RequestContextHolder(RequestWrapper request, HttpRoute route) {
		this.request = request;
		this.route = route;
	}

}
