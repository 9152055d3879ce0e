/*
 * Typed getters and setters built on two abstract primitives, getParameter and setParameter, which
 * a subclass supplies as the actual storage. Getters return the caller's default when the stored
 * value is null and otherwise cast it, so a value stored under another type throws
 * ClassCastException. Setters box the primitive and return this so calls can be chained. The
 * redirect and connection-manager timeout accessors are fixed-key shortcuts over the same calls.
 */
package app.httpparams;

@Deprecated
public abstract class AbstractHttpParams implements HttpParams {

    @Override
    public final int getIntParameter(String name, int defaultValue) {
        Object parameter = getParameter(name);
        return parameter == null ? defaultValue : (Integer) parameter;
    }

    @Override
    public final boolean getBooleanParameter(String name, boolean defaultValue) {
        Object parameter = getParameter(name);
        return parameter == null ? defaultValue : (Boolean) parameter;
    }

    public final long getConnectionManagerTimeout() {
        Object parameter = getParameter("http.conn-manager.timeout");
        // An absent key gives 0L, and a stored value must be a Long, as
        // setConnectionManagerTimeout writes it, or the cast fails.
        return parameter == null ? 0L : (Long) parameter;
    }

    @Override
    public final HttpParams setIntParameter(String name, int value) {
        setParameter(name, Integer.valueOf(value));
        return this;
    }

    @Override
    public final HttpParams setBooleanParameter(String name, boolean value) {
        setParameter(name, value ? Boolean.TRUE : Boolean.FALSE);
        return this;
    }

    @Override
    public final boolean isRejectRelativeRedirect() {
        return getBooleanParameter("http.protocol.reject-relative-redirect", false);
    }

    // True unless circular redirects are explicitly allowed
    @Override
    public final boolean isRejectCircularRedirects() {
        return !getBooleanParameter("http.protocol.allow-circular-redirects", false);
    }

    @Override
    public final HttpParams setConnectionManagerTimeout(long timeout) {
        setParameter("http.conn-manager.timeout", Long.valueOf(timeout));
        return this;
    }
}
