package app.httpparams;

import app.httpcore.HttpVersions;
import app.httpcore.ProtocolVersion;
import app.util.Args;

@Deprecated
public final class HttpProtocolParams {

    public static ProtocolVersion getProtocolVersion(HttpParams httpParams) {
        Args.notNull(httpParams, "HTTP parameters");
        Object parameter = httpParams.getParameter("http.protocol.version");
        // Unset means HTTP/1.1; a stored value of another type throws ClassCastException.
        if (parameter == null) {
            return HttpVersions.HTTP_1_1;
        }
        return (ProtocolVersion) parameter;
    }
}
