/*
 * Shared helpers and static state for TrackingIO: thin log wrappers, checks on the app key and on
 * values, device id selection, and loading the MSA certificate from the assets. getDeviceId
 * prefers an OAID, then a TkDna id, then a random UUID cached in preferences. It records which one
 * it chose in idSource for the requests built afterwards.
 */
package app.device.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import app.upload.PrefsHelper;

/**
 * TrackingIO's helpers: logging, argument checks, the device id and its source, the MSA
 * certificate, and the battery series BatteryMonitor collects.
 */
public final class TrackingUtil {
    /** Where the device id comes from: "oaid", "tkdna" or "uuid". */
    public static String idSource;
    public static String oaid;
    public static float lastLevel;
    public static JSONArray electricityData = new JSONArray();
    public static long startTime = System.currentTimeMillis();
    public static Object session;

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static boolean isValidAppKey(String appKey) {
        // Rejects null, empty and padded keys. Example: " ab" fails and "ab" passes.
        return !TextUtils.isEmpty(appKey) && appKey.trim().equals(appKey);
    }

    /** The value, or "unknown" (after logging warnMsg) when it is empty. */
    public static String valueOrDefault(String value, String warnMsg) {
        if (TextUtils.isEmpty(value)) {
            warn("TrackingIO", warnMsg);
            return "unknown";
        }
        return value;
    }

    static boolean known(String id) {
        // valueOrDefault and buildRequest use "unknown" as the placeholder for a missing value, so
        // it counts as absent here.
        return !TextUtils.isEmpty(id) && !"unknown".equals(id);
    }

    /** The OAID when one is known, else the TkDna id, else a random id kept in the id cache. */
    public static String getDeviceId(Context context) {
        // Adopts the OAID set on TrackingRequest when this class has none yet; once adopted, it
        // stays even if that field changes.
        if (!known(oaid) && known(TrackingRequest.oaid)) {
            oaid = TrackingRequest.oaid;
        }
        if (known(oaid)) {
            idSource = "oaid";
            return oaid;
        }
        if (known(TrackingRequest.dnaId)) {
            idSource = "tkdna";
            return TrackingRequest.dnaId;
        }
        idSource = "uuid";
        String id = PrefsHelper.getDeviceId(context, "uuid");
        // A "_default_" result triggers a new random id, written to the tracking_device_id_cache
        // preferences under "uuid".
        if ("_default_".equals(id)) {
            id = UUID.randomUUID().toString();
            PrefsHelper.putPref(context, "tracking_device_id_cache", "uuid", id);
        }
        return id;
    }

    /** The MSA certificate shipped as asset "<package>.cert.pem", or "" when there is none. */
    public static String loadCertificate(Context context, String pkg) {
        // A null pkg falls back to this app's package name. Example: com.x gives com.x.cert.pem.
        String name = (pkg == null ? context.getPackageName() : pkg) + ".cert.pem";
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            warn("TrackingIO", "no MSA certificate " + name);
            return "";
        }
    }
}
