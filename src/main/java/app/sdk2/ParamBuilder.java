/*
 * Stores the value under key; the returned StringBuilder is new and empty.
 */
package app.sdk2;

import java.util.HashMap;

public final class ParamBuilder {
    public static StringBuilder putParam(HashMap params, String key, String value) {
        params.put(key, value);
        return new StringBuilder();
    }
}
