/*
 * Shared JSON object of global event fields; addField locks on the class, and Analytics copies the
 * fields into each event.
 */
package app.device;

import org.json.JSONObject;

/**
 * Fields the game adds to every TapDB event from then on.
 */
public final class TapDbAnalytics {
    public static final JSONObject fields = new JSONObject();

    public static synchronized void addField(String key, String value) {
        IdentityUtils.putValue(fields, key, value);
    }
}
