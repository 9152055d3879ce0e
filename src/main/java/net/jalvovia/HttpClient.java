/*
 * post builds a URL-encoded form from the flattened RequestParams pairs and sends it on a new
 * daemon thread, with one timeout for both connect and read. It reads the reply body, from the
 * error stream at 400 and above, then posts the text and any error to the main looper. There
 * deliver parses the text and calls exactly one of three handler hooks. getServerHost is a
 * separate static lookup of the configured host.
 */
package net.jalvovia;

import android.os.Handler;
import android.os.Looper;

import app.device.NetworkUtils;

import com.velrofen.sdk.SdkManager;

import cz.msebera.android.httpclient.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts request parameters as a form on a background thread and hands the JSON reply, or the
 * failure, to the handler on the main thread.
 */
public class HttpClient {
    /**
     * In milliseconds and applied to both connect and read, so 10000 means up to 10 seconds each.
     */
    public int timeout = 10000;

    /**
     * The host of the game's own servers, used in place of the fixed addresses in the code: the
     * setting server_host of the app's shipped config (asset app.properties).
     */
    public static String getServerHost() {
        return NetworkUtils.getHost(SdkManager.getInstance().getContext(), "server_host");
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void post(final String url, final RequestParams params, final JsonResponseHandler handler) {
        // Copied when post is called, so a later setTimeout does not affect a request already
        // started.
        final int timeout = this.timeout;
        // Bound to the main looper, so deliver always runs on the main thread, whichever thread
        // called post.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                Throwable error = null;
                try {
                    StringBuilder body = new StringBuilder();
                    // Pairs come from flattening objectParams with no key prefix. Each name and
                    // value is encoded in params.charset and joined with '&', so a=1 and b="x y"
                    // give a=1&b=x+y.
                    for (NameValuePair pair : params.flatten(null, params.objectParams)) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(pair.getName(), params.charset)).append('=')
                                .append(URLEncoder.encode(pair.getValue(), params.charset));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + params.charset);
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes(params.charset));
                    out.close();
                    int status = connection.getResponseCode();
                    // Below 400 the normal stream is read; from 400 on the error stream is read,
                    // and when that is null, text stays null.
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    text = in == null ? null : read(in, handler.charset);
                    // Statuses of 300 and above count as errors, but the body text is still kept
                    // and passed on to deliver.
                    if (status >= 300) {
                        error = new IOException("HTTP " + status);
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    error = e;
                }
                final String reply = text;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(reply, failure, handler);
                    }
                });
            }
        });
        // One daemon thread per request, started at once; nothing limits how many run together.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Decides the hook. No error with valid JSON calls onJsonSuccess. An error with a JSON body (a
     * 500 carrying JSON, say) or no body at all calls onJsonFailure with the parsed json, which
     * may be null. A non-JSON body calls onTextFailure with the raw text and the transport error,
     * or the parse error when the transport succeeded.
     */
    static void deliver(String reply, Throwable error, JsonResponseHandler handler) {
        JSONObject json = null;
        Throwable parseError = null;
        if (reply != null) {
            try {
                json = new JSONObject(reply);
            } catch (JSONException e) {
                parseError = e;
            }
        }
        if (error == null && json != null) {
            handler.onJsonSuccess(json);
        } else if (json != null || reply == null) {
            handler.onJsonFailure(error, json);
        } else {
            handler.onTextFailure(reply, error != null ? error : parseError);
        }
    }

    /**
     * Reads until end of stream in 4096-byte chunks, closes the stream, then decodes all the bytes
     * at once with the given charset, so multi-byte characters split across chunks stay intact.
     */
    static String read(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString(charset);
    }
}
