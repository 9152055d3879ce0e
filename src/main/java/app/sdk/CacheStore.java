/*
 * Wraps one private SharedPreferences file as a lazily created singleton, writing typed values
 * with an immediate commit and reading them back as plain Objects. The editor is created once and
 * reused for every put.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrofen.sdk.SdkManager;

public final class CacheStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public static CacheStore instance;

    public CacheStore(Context context) {
        prefs = context.getSharedPreferences(
                "xm_cache",
                Context.MODE_PRIVATE
        );
        editor = prefs.edit();
    }


    public static CacheStore getInstance() {
        if (instance == null) {
            // The first call must come after SdkManager can supply a context, since the store is
            // bound to it here.
            instance = new CacheStore(SdkManager.getInstance().getContext());
        }

        return instance;
    }


    /**
     * Object的形式，支持 String, Boolean, Integer, Long, Float 类型
     * 其他类型通过 toString() 转为字符串后存储
     */
    public final void put(String key, Object obj) {
        // Double, Character and other types fall through to toString and come back as String; obj
        // must not be null, because that branch calls toString on it.
        if (obj instanceof String) {
            editor.putString(key, (String) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(key, ((Integer) obj).intValue());
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) obj).booleanValue());
        } else if (obj instanceof Float) {
            editor.putFloat(key, ((Float) obj).floatValue());
        } else if (obj instanceof Long) {
            editor.putLong(key, ((Long) obj).longValue());
        } else {
            editor.putString(key, obj.toString());
        }
        // commit writes synchronously before returning, so a get that follows sees the value.
        editor.commit();
    }

    public final Object get(String key) {
        Object value = prefs.getAll().get(key);
        // A missing key yields the String "0", not null; stored values keep their type, so
        // put("n", 5) then get("n") gives Integer 5.
        return value != null ? value : "0";
    }
}
