/*
 * Flattens a JSON object into a string map once, at construction; get then only reads that map.
 */
package app.remote.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The product server's "obj" reply as string values by key; a null reply gives an empty config.
 */
public final class ServerConfig {
    public Map<String, String> values = new HashMap<>();

    public ServerConfig(JSONObject obj) {
        if (obj == null) return;
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys holding JSON null are skipped, so get returns null for them just as it does for
            // absent keys. Numbers and nested values are stored as their optString text.
            if (!obj.isNull(key)) {
                values.put(key, obj.optString(key));
            }
        }
    }

    public String get(String key) {
        return values.get(key);
    }
}
