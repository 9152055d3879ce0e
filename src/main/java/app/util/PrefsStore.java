/*
 * Wraps the SDK's private "XMSDK" SharedPreferences behind a shared instance that is created
 * lazily. get chooses the typed getter from the runtime type of the default value, and put chooses
 * the typed setter from the value's type and commits at once. The constructor creates one Editor,
 * and every put reuses it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrofen.sdk.SdkManager;

public final class PrefsStore {
    public static PrefsStore instance = null;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("XMSDK", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static PrefsStore getInstance() {
        // Built on first use from SdkManager's context, so that context must exist before the
        // first call.
        if (instance == null) {
            instance = new PrefsStore(SdkManager.getInstance().getContext());
        }
        return instance;
    }

    public final Object get(String name, Object defaultValue) {
        if (defaultValue instanceof String) {
            return prefs.getString(name, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(name, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(name, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(name, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(name, (Long) defaultValue);
        } else {
            // Any other default, including null, reads the key as a string with null as its
            // default.
            return prefs.getString(name, null);
        }
    }

    public final void put(String name, Object value) {
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else {
            // Values of other types are stored as their toString text.
            editor.putString(name, value.toString());
        }
        // commit writes synchronously, so the value is persisted by the time put returns.
        editor.commit();
    }
}
