/*
 * Wraps an HttpRequest in an editable copy: params and headers are copied, and the URI and method
 * come from an HttpUriRequest directly or are parsed from the plain request line. The protocol
 * version is resolved lazily from the params when the wrapped request did not supply one, and
 * reset restores the headers from the wrapped request.
 */
package httpclient;

import cz.msebera.android.httpclient.message.AbstractHttpMessage;
import cz.msebera.android.httpclient.message.BasicRequestLine;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;

import cz.msebera.android.httpclient.params.HttpProtocolParams;

import app.text.TextBuilder;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.net.URI;
import java.net.URISyntaxException;

import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.ProtocolException;
import cz.msebera.android.httpclient.ProtocolVersion;
import cz.msebera.android.httpclient.RequestLine;

@Deprecated
@NotThreadSafe
public class RequestWrapper extends AbstractHttpMessage implements HttpUriRequest {
	public final HttpRequest request;
	public ProtocolVersion version;
	public String method;
	public URI uri;
	public int executionCount;

	/**
	 * Throws ProtocolException when a plain request's line holds a URI that java.net.URI cannot
	 * parse, for example one containing a space.
	 */
	public RequestWrapper(HttpRequest request) throws ProtocolException {
		this.request = request;
		this.setParams(request.getParams());
		this.setHeaders(request.getAllHeaders());
		if (request instanceof HttpUriRequest) {
			HttpUriRequest uriRequest = (HttpUriRequest)request;
			this.uri = uriRequest.getURI();
			this.method = uriRequest.getMethod();
			// Left null so that getProtocolVersion falls back to the version in the copied params.
			this.version = null;
		} else {
			RequestLine requestLine = request.getRequestLine();

			try {
				this.uri = new URI(requestLine.getUri());
			} catch (URISyntaxException uriSyntaxException) {
				StringBuilder tb = TextBuilder.of("Invalid request URI: ");
				String uri = requestLine.getUri();
				tb.append(uri);
				String msg = tb.toString();
				throw new ProtocolException(msg, uriSyntaxException);
			}

			this.method = requestLine.getMethod();
			this.version = requestLine.getProtocolVersion();
		}

		// Starts at zero; nothing in this class increments it.
		this.executionCount = 0;
	}

	@Override
	public final boolean isAborted() {
		return false;
	}

	/**
	 * Abort is never supported, which is why isAborted always reports false.
	 */
	@Override
	public final void abort() throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Not final, so subclasses may report that the request cannot be resent.
	 */
	public boolean isRepeatable() {
		return true;
	}

	/**
	 * A null or empty URI is sent as "/", so a wrapper whose URI is "" yields a request line for
	 * "/" with the resolved version.
	 */
	@Override
	public final RequestLine getRequestLine() {
		ProtocolVersion version = this.getProtocolVersion();
		String ruri = null;
		if (uri != null) {
			ruri = uri.toASCIIString();
		}

		if (ruri == null || ruri.length() == 0) {
			ruri = "/";
		}

		return new BasicRequestLine(method, ruri, version);
	}

	/**
	 * The first resolved version is cached, so later changes to the params do not change it.
	 */
	@Override
	public final ProtocolVersion getProtocolVersion() {
		if (this.version == null) {
			this.version = HttpProtocolParams.getVersion(this.getParams());
		}

		return this.version;
	}

	/**
	 * Discards every header change made on the wrapper by re-copying the wrapped request's
	 * headers; the URI, method, params and version are left as they are.
	 */
	public final void reset() {
		headergroup.clear();
		this.setHeaders(request.getAllHeaders());
	}

	@Override
	public final String getMethod() {
		return this.method;
	}

	@Override
	public final URI getURI() {
		return this.uri;
	}

}
