/*
 * Lists the steps of one HTTP exchange: write the headers, stream the body through the returned
 * Sink, then flush or finish the request, read the headers and open the body. cancel can stop the
 * exchange at any of these steps.
 */
package app.http.intercept;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Sink;

/**
 * Writes an HTTP request and reads its response.
 */
public interface Exchange {
    void cancel();

    Sink createRequestBody(Request request, long contentLength);

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    /**
     * Pass true while awaiting a 100-continue reply before sending a body.
     */
    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    ResponseBody openResponseBody(Response response) throws IOException;
}
