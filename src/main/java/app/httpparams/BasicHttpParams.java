/*
 * Gives AbstractHttpParams its storage as a ConcurrentHashMap keyed by parameter name.
 * ConcurrentHashMap rejects null keys and values, so a null name is ignored and a null value
 * removes the key instead of storing it. clone builds a fresh map so the copy and the original
 * then change independently.
 */
package app.httpparams;

import cz.msebera.android.httpclient.annotation.ThreadSafe;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated
@ThreadSafe
public class BasicHttpParams extends AbstractHttpParams implements Serializable, Cloneable {

    public ConcurrentHashMap parameters = new ConcurrentHashMap();

    @Override
    public HttpParams setParameter(String name, Object value) {
        if (name == null) {
            return this;
        }
        if (value != null) {
            this.parameters.put(name, value);
        } else {
            this.parameters.remove(name);
        }
        return this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        BasicHttpParams copy;
        copy = (BasicHttpParams) super.clone();
        // Without a new map, super.clone would leave the copy and the original sharing one map.
        copy.parameters = new ConcurrentHashMap();
        // Values go into the clone's own map by reference; the stored objects themselves are not copied.
        for (Map.Entry entry : (Set<Map.Entry>) this.parameters.entrySet()) {
            copy.setParameter((String) entry.getKey(), entry.getValue());
        }
        return copy;
    }

    @Override
    public Object getParameter(String name) {
        return this.parameters.get(name);
    }
}
