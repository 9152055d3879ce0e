/*
 * Contract for a named parameter store: one raw Object getter and setter plus typed accessors,
 * with every setter returning the store so calls can be chained.
 */
package app.httpparams;

@Deprecated
public interface HttpParams {

    HttpParams setBooleanParameter(String name, boolean value);

    HttpParams setConnectionManagerTimeout(long timeout);

    HttpParams setIntParameter(String name, int value);

    HttpParams setParameter(String name, Object value);

    boolean getBooleanParameter(String name, boolean defaultValue);

    boolean isRejectCircularRedirects();

    boolean isRejectRelativeRedirect();

    int getIntParameter(String name, int defaultValue);

    Object getParameter(String name);
}
