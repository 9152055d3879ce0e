/*
 * Reads the protocol version from an HttpParams and falls back to HTTP/1.1 when the key is unset;
 * a non-null value must be a ProtocolVersion or the cast throws.
 */
package app.httpparams;

import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.ProtocolVersion;
import cz.msebera.android.httpclient.util.Args;

@Deprecated
public final class HttpProtocolParams {

    public static ProtocolVersion getProtocolVersion(HttpParams httpParams) {
        Args.notNull(httpParams, "HTTP parameters");
        Object parameter = httpParams.getParameter("http.protocol.version");
        if (parameter == null) {
            return HttpVersion.HTTP_1_1;
        }
        return (ProtocolVersion) parameter;
    }
}
