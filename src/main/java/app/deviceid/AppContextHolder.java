/*
 * Static hub for TrackingIO. Callers fill the app key, channel, ids and context before reporting.
 * Every upload goes through report, which sends to Tracker on the given endpoint and only logs the
 * outcome, with no retry. recordEvent builds a generic event request from these fields and the
 * stored login account, then adds the event name and the caller's values to its context.
 */
package app.deviceid;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.device.monitor.TrackingUtil;
import app.device.monitor.TrackingRequest;
import app.upload.PrefsHelper;
import app.upload.ResultCallback;
import app.upload.Tracker;

/**
 * TrackingIO's shared state (app key, channel, ids, the application context set at init) and its
 * way out: report hands one event's request to Tracker.
 */
public final class AppContextHolder {
    public static String appKey;
    public static String channel;
    public static String deviceId;
    public static String userId;
    public static Context context;
    public static boolean isDebug;
    public static boolean initialized;
    public static boolean enabled;

    /** Sends the request of one event (type is its kind, e.g. "login") to the endpoint path. */
    public static void report(final String event, final String type, JSONObject json, String path) {
        // The callback only logs; success and failure leave no state behind.
        Tracker.send(context, path, json, 0, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                TrackingUtil.log("TrackingIO", event + " (" + type + ") uploaded: " + result);
            }

            @Override
            public void onFailure(Throwable exception, String message) {
                TrackingUtil.warn("TrackingIO", event + " (" + type + ") upload failed: " + message);
            }
        });
    }

    /** Reports a named custom event whose values go into the request's context. */
    public static void recordEvent(String name, Map<String, Object> values) {
        // Guards against use before init: the context is null, or the key is empty or padded.
        if (context == null || !TrackingUtil.isValidAppKey(appKey)) {
            TrackingUtil.warn("TrackingIO", "recordEvent " + name + ": not initialised");
            return;
        }
        try {
            // Falls back to "unknown" when no login account is stored.
            String account = PrefsHelper.getPref(context, "tracking_login", "account", "unknown");
            // Uses the stored device id when set; otherwise buildRequest derives one.
            JSONObject json = TrackingRequest.buildRequest(context, appKey, "event", account, channel, deviceId);
            JSONObject eventContext = json.getJSONObject("context");
            eventContext.put("_eventname", name);
            // Caller values go in last, so a key such as "_eventname" or "_channelid" among them
            // overwrites the built value.
            for (Map.Entry<String, Object> value : values.entrySet()) {
                eventContext.put(value.getKey(), value.getValue());
            }
            // The event name becomes the type shown in the upload log lines.
            report("event", name, json, "receive/tkio/event");
        } catch (JSONException e) {
            TrackingUtil.warn("TrackingIO", "recordEvent " + name + ": " + e.getMessage());
        }
    }
}
