/*
 * Checks the HTTP client's retry rule and how RequestParams encodes lists and arrays. The retry
 * test reuses one context and flips only the sent flag, so each assertion shows how one input
 * changes the decision.
 */
package net.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import javax.net.ssl.SSLException;

import cz.msebera.android.httpclient.NoHttpResponseException;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRetryHandlerTest {

    @Test
    public void retriesUpToFiveTimesUnlessDenied() {
        HttpRetryHandler handler = new HttpRetryHandler();
        BasicHttpContext context = new BasicHttpContext();
        // The context attributes use HttpClient's keys for the current request and for whether it
        // was sent.
        context.setAttribute("http.request", new HttpPost("http://127.0.0.1/"));
        context.setAttribute("http.request_sent", true);
        // NoHttpResponseException is retried even though the request was sent.
        assertTrue(handler.retryRequest(new NoHttpResponseException("x"), 1, context));
        // Other errors retry only a request not yet sent.
        assertFalse(handler.retryRequest(new IOException("x"), 5, context));
        context.setAttribute("http.request_sent", false);
        // The same IOException at try 5 is retried once the request counts as not yet sent.
        assertTrue(handler.retryRequest(new IOException("x"), 5, context));
        // A sixth try is refused even for an exception retried at try 1.
        assertFalse(handler.retryRequest(new NoHttpResponseException("x"), 6, context));
        // SSL, interrupted-I/O and timeout errors are refused even on the first try and with the
        // request unsent.
        assertFalse(handler.retryRequest(new SSLException("x"), 1, context));
        assertFalse(handler.retryRequest(new InterruptedIOException("x"), 1, context));
        assertFalse(handler.retryRequest(new SocketTimeoutException("x"), 1, context));
        // Nothing to resend without a current request.
        assertFalse(handler.retryRequest(new NoHttpResponseException("x"), 1, new BasicHttpContext()));
    }

    @Test
    public void requestParamsSkipNullItems() {
        RequestParams params = new RequestParams();
        params.put("ids", Arrays.asList("1", null, "3"));
        params.put("tags", new String[]{null, "b"});
        // Skipped nulls keep their index in the other items' names: the null at index 1 leaves
        // ids[0] and ids[2], and the null at index 0 leaves tags[1].
        assertEquals("ids[0]=1&ids[2]=3&tags[1]=b", params.toString());
    }
}
