/*
 * Reads Android system properties by reflection on SystemProperties.get(String), using one shared
 * instance.
 */
package app.device;

import android.text.TextUtils;

public final class SystemPropertyReader {

    public final String getSystemProperty(String key) {
        String value;
        try {
            // Any reflective failure, such as a missing class or method, yields null instead of an
            // exception.
            Object result = Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class}).invoke((Object) null, new Object[]{key});
            value = result != null ? (String) result : null;
        } catch (Throwable e) {
            value = null;
        }
        // Empty strings also become null, so callers see only null or non-empty values.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return null;
    }

    public static final class InstanceHolder {
        public static final SystemPropertyReader instance = new SystemPropertyReader();
    }
}
