package app.http.intercept;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;

/**
 * Chain over a list of interceptors: proceed hands the request to the interceptor at index, with a
 * chain that continues at index + 1. The exchange, stream allocation and connection are those of
 * the call, passed along unchanged.
 */
public final class InterceptorChain implements Interceptor.Chain {
    public final List<Interceptor> interceptors;
    public final int index;
    public final Exchange exchange;
    public final StreamAllocation streamAllocation;
    public final RealConnection connection;
    public final Request request;
    public final Call call;
    public final EventListener eventListener;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;

    public InterceptorChain(List<Interceptor> interceptors, int index, Exchange exchange,
            StreamAllocation streamAllocation, RealConnection connection, Request request, Call call,
            EventListener eventListener, int connectTimeout, int readTimeout, int writeTimeout) {
        this.interceptors = interceptors;
        this.index = index;
        this.exchange = exchange;
        this.streamAllocation = streamAllocation;
        this.connection = connection;
        this.request = request;
        this.call = call;
        this.eventListener = eventListener;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    @Override public Request request() {
        return request;
    }

    @Override public Response proceed(Request request) throws IOException {
        if (index >= interceptors.size()) throw new AssertionError();
        InterceptorChain next = new InterceptorChain(interceptors, index + 1, exchange, streamAllocation,
                connection, request, call, eventListener, connectTimeout, readTimeout, writeTimeout);
        Response response = interceptors.get(index).intercept(next);
        if (response == null) {
            throw new NullPointerException("interceptor " + interceptors.get(index) + " returned null");
        }
        return response;
    }

    @Override public Connection connection() {
        return connection;
    }

    @Override public Call call() {
        return call;
    }

    @Override public int connectTimeoutMillis() {
        return connectTimeout;
    }

    @Override public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
        return new InterceptorChain(interceptors, index, exchange, streamAllocation, connection, request,
                call, eventListener, (int) unit.toMillis(timeout), readTimeout, writeTimeout);
    }

    @Override public int readTimeoutMillis() {
        return readTimeout;
    }

    @Override public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
        return new InterceptorChain(interceptors, index, exchange, streamAllocation, connection, request,
                call, eventListener, connectTimeout, (int) unit.toMillis(timeout), writeTimeout);
    }

    @Override public int writeTimeoutMillis() {
        return writeTimeout;
    }

    @Override public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
        return new InterceptorChain(interceptors, index, exchange, streamAllocation, connection, request,
                call, eventListener, connectTimeout, readTimeout, (int) unit.toMillis(timeout));
    }
}
