/*
 * Decides whether the cz.msebera HTTP client runs a failed request again. It classifies the
 * exception against the two static class sets, matching by instance so subclasses count, and also
 * reads the context's "http.request_sent" flag. A retry also needs a request object in the
 * context, and each approved retry blocks the calling thread for 1.5 seconds before returning.
 */
package net.jalvovia;

import android.os.SystemClock;

import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.NoHttpResponseException;
import cz.msebera.android.httpclient.client.HttpRequestRetryHandler;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

public final class HttpRetryHandler implements HttpRequestRetryHandler {
    //需要重试的异常
    public static final HashSet<Class<?>> retryOnErrors = new HashSet<Class<?>>();
    //无需重试错误
    public static final HashSet<Class<?>> noRetryErrors = new HashSet<Class<?>>();

    static {
        retryOnErrors.add(NoHttpResponseException.class);
        retryOnErrors.add(UnknownHostException.class);
        retryOnErrors.add(SocketException.class);

        noRetryErrors.add(InterruptedIOException.class);
        noRetryErrors.add(SSLException.class);
    }

    //重试情况判断，具体异常列表见字段
    @Override
    public final boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        boolean retrySafe = true;
        // A missing flag is treated as not yet sent, which permits a retry.
        Boolean b = (Boolean) context.getAttribute("http.request_sent");
        if (b != null) {
            retrySafe = !b;
        }
        // Up to five executions are retried. A match in retryOnErrors always retries; otherwise
        // anything not in noRetryErrors retries only while the request has not been sent, so
        // InterruptedIOException and SSLException subtypes always stop it.
        boolean retry = (executionCount <= 5) &&
                (matchesAny(retryOnErrors, exception) || (retrySafe && !matchesAny(noRetryErrors, exception)));
        if (retry) {
            // Without the current request in the context there is nothing to resend, so the method
            // returns false without pausing or logging.
            HttpRequest curReq = (HttpRequest) context.getAttribute("http.request");
            if (curReq == null)
                return false;
        }
        if (retry) {
            SystemClock.sleep(1500);
        } else {
            exception.printStackTrace();
        }
        return retry;
    }

    public final boolean matchesAny(HashSet<Class<?>> exceptions, Throwable throwable) {
        for (Class<?> aClass : exceptions) {
            // isInstance also matches subclasses, so a ConnectException counts as a
            // SocketException.
            if (aClass.isInstance(throwable)) return true;
        }
        return false;
    }
}
