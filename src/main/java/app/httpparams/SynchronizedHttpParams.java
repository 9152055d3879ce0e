/*
 * Makes each BasicHttpParams read, write and clone a synchronized method on the same instance, so
 * these calls run one at a time and clone copies the map without a write in between.
 */
package app.httpparams;

import cz.msebera.android.httpclient.annotation.ThreadSafe;

@Deprecated
@ThreadSafe
public final class SynchronizedHttpParams extends BasicHttpParams {

    @Override
    public final synchronized HttpParams setParameter(String name, Object value) {
        super.setParameter(name, value);
        return this;
    }

    @Override
    public final synchronized Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final synchronized Object getParameter(String name) {
        return super.getParameter(name);
    }
}
