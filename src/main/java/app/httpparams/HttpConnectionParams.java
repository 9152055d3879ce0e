/*
 * Static readers of connection settings from an HttpParams, each rejecting a null params object
 * through Args.notNull before reading its fixed key. Unset timeouts read as 0, and stale checking
 * defaults to enabled.
 */
package app.httpparams;

import cz.msebera.android.httpclient.util.Args;

@Deprecated
public final class HttpConnectionParams {

    public static int getConnectionTimeout(HttpParams httpParams) {
        Args.notNull(httpParams, "HTTP parameters");
        return httpParams.getIntParameter("http.connection.timeout", 0);
    }

    public static int getSoTimeout(HttpParams httpParams) {
        Args.notNull(httpParams, "HTTP parameters");
        return httpParams.getIntParameter("http.socket.timeout", 0);
    }

    public static boolean isStaleCheckingEnabled(HttpParams httpParams) {
        Args.notNull(httpParams, "HTTP parameters");
        return httpParams.getBooleanParameter("http.connection.stalecheck", true);
    }
}
