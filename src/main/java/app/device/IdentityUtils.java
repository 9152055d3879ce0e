/*
 * Builds the identity parts of a TapDB event. getDeviceInfo gathers OS, model, brand, screen size
 * and the emulator results into one JSON object, and getOpenId passes through the user id kept by
 * Analytics. Each value goes through putValue, which logs a failed put and continues, so one bad
 * value leaves only that key missing.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;

/**
 * The device and user identity that TapDB events carry.
 */
public final class IdentityUtils {
    public static JSONObject getDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        putValue(info, "os", "Android");
        putValue(info, "os_version", Build.VERSION.RELEASE);
        putValue(info, "model", Build.MODEL);
        putValue(info, "brand", Build.BRAND);
        // Pixel sizes come from the current display metrics, so they can change with orientation.
        putValue(info, "width", metrics.widthPixels);
        putValue(info, "height", metrics.heightPixels);
        putValue(info, "emulator", EmulatorDetector.isEmulator(context));
        putValue(info, "boot_time", EmulatorDetector.getBootTimestamp(context));
        return info;
    }

    /** The open id of the logged-in user: the id the game logged in with. */
    public static String getOpenId() {
        return Analytics.getUserId();
    }

    public static void putValue(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
