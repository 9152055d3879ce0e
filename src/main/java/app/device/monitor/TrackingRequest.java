/*
 * Assembles TrackingIO request JSON. buildRequest creates the top-level appid, what, who and when
 * fields and a context object with the device id, channel, OAID and optional TkDna data.
 * addCommonParams and addDeviceParams then add package, version, id source and OS details to that
 * same context, so both need a request made by buildRequest. The static id fields are shared with
 * TrackingUtil.
 */
package app.device.monitor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a TrackingIO request: who did what, with the ids and channel in its "context" object, to
 * which Tracker adds the app's and the device's parameters.
 */
public final class TrackingRequest {
    public static String oaid;
    public static String dnaId;
    public static String dnaExtra;
    /** Set when the OAID was not handed in by the app and the SDK looks it up itself. */
    public static boolean oaidEnabled = true;
    public static boolean oaidLimited;

    public static JSONObject buildRequest(Context context, String appKey, String eventName, String account, String channel, String deviceId) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("appid", appKey);
        request.put("what", eventName);
        request.put("who", account);
        // The timestamp in milliseconds is taken when the request is built, not when it is sent.
        request.put("when", System.currentTimeMillis());
        JSONObject eventContext = new JSONObject();
        // A caller-supplied id wins. Otherwise TrackingUtil picks one and sets idSource as a side
        // effect, which addCommonParams reads later.
        eventContext.put("_deviceid", deviceId != null ? deviceId : TrackingUtil.getDeviceId(context));
        eventContext.put("_channelid", channel);
        // Sent as "unknown" until an OAID is known.
        eventContext.put("_oaid", oaid != null ? oaid : "unknown");
        eventContext.put("_oaidlimited", oaidLimited);
        // The extra field is sent only together with a dna id.
        if (dnaId != null) {
            eventContext.put("_dnaid", dnaId);
            eventContext.put("_dnaextra", dnaExtra);
        }
        request.put("context", eventContext);
        return request;
    }

    public static void addCommonParams(JSONObject payload, Context context) {
        try {
            // A payload without a context object throws here; the exception is caught and logged,
            // and the payload is left unchanged.
            JSONObject eventContext = payload.getJSONObject("context");
            eventContext.put("_pkgname", context.getPackageName());
            eventContext.put("_appversion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            // Holds the source chosen by the last getDeviceId call; if none has run it is null,
            // and a null put leaves the key out.
            eventContext.put("_idsource", TrackingUtil.idSource);
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            TrackingUtil.warn("TrackingIO", "common params: " + e.getMessage());
        }
    }

    public static void addDeviceParams(JSONObject payload, Context context) {
        try {
            JSONObject eventContext = payload.getJSONObject("context");
            eventContext.put("_os", "Android");
            eventContext.put("_osversion", Build.VERSION.RELEASE);
            eventContext.put("_model", Build.MODEL);
            eventContext.put("_manufacturer", Build.MANUFACTURER);
        } catch (JSONException e) {
            TrackingUtil.warn("TrackingIO", "device params: " + e.getMessage());
        }
    }
}
