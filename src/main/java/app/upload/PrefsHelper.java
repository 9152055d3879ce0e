/*
 * Static helpers over private SharedPreferences files. Reads happen here and fall back to a
 * default. Writes are handed to TrackingExecutor as a PrefsWriteTask instead of being written
 * here.
 */
package app.upload;

import android.content.Context;
import android.content.SharedPreferences;

import app.deviceid.TrackingExecutor;

public final class PrefsHelper {
    public static String getDeviceId(Context context, String key) {
        return getPref(context, "tracking_device_id_cache", key, "_default_");
    }

    public static String getPref(Context context, String prefsFile, String key, String defaultVal) {
        // A null context yields "unknown", not defaultVal, whereas a failed read yields
        // defaultVal.
        if (context == null) {
            return "unknown";
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE);
            return prefs.getString(key, defaultVal);
        } catch (Exception ignore) {
        }
        return defaultVal;
    }

    public static void putPref(Context context, String prefsFile, String key, String value) {
        Runnable task = new PrefsWriteTask(context, prefsFile, key, value);
        TrackingExecutor.getInstance().execute(task);
    }
}
