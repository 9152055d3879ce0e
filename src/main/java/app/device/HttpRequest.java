/*
 * Wraps a single HttpURLConnection for one exchange. open must come first, then an optional write
 * of the body, then getResponseCode, readResponse or getLocation. The response code is fetched
 * once and cached, so later reads reuse it. The unchecked RequestException spares callers checked
 * handling, except in readResponse, which still throws IOException from the stream reads.
 */
package app.device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request: writing a body makes it a POST. Every I/O failure comes out as a
 * RequestException holding the IOException as its cause.
 */
public final class HttpRequest {
    public final String url;
    public HttpURLConnection connection;
    /**
     * -1 means the code has not been fetched yet; getResponseCode fills it on the first call.
     */
    public int responseCode = -1;

    public static final class RequestException extends RuntimeException {
        public RequestException(IOException cause) {
            super(cause);
        }
    }

    public HttpRequest(String url) {
        this.url = url;
    }

    /** Redirects are not followed: the caller reads getLocation. */
    public void open() {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
        } catch (IOException e) {
            throw new RequestException(e);
        }
        // Set before any request is sent, so a 3xx response comes back as is.
        connection.setInstanceFollowRedirects(false);
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public void write(byte[] body) {
        try {
            // Must come before getOutputStream, which connects; the method cannot be changed after
            // that.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // try-with-resources closes the stream, which finishes the body even if write throws.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    public int getResponseCode() {
        if (responseCode == -1) {
            try {
                // Sends the request if it has not been sent yet, and blocks until the status line
                // arrives.
                responseCode = connection.getResponseCode();
            } catch (IOException e) {
                throw new RequestException(e);
            }
        }
        return responseCode;
    }

    /** The response body, from the error stream for an error code. */
    public String readResponse() throws IOException {
        // Example: a 404 is read from the error stream, a 302 from the normal one.
        InputStream in = getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        // getErrorStream can return null, for example when the error response has no body; an
        // empty string is returned instead.
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        // Decoded as UTF-8 regardless of any charset the response declares.
        return bytes.toString("UTF-8");
    }

    public String getLocation() {
        return connection.getHeaderField("Location");
    }
}
