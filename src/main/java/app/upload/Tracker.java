/*
 * Sends a JSON tracking payload. send adds common and device parameters, then runs either a queued
 * upload task or a direct HTTP POST on TrackingExecutor. While queuing is off, scheduleReenable
 * keeps at most one ReenableTask pending.
 */
package app.upload;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import app.device.NetworkUtils;
import app.device.monitor.TrackingFlags;
import app.device.monitor.TrackingRequest;
import app.deviceid.TrackingExecutor;

public final class Tracker {
    public static void send(Context context, String endpoint, JSONObject payload, int overridePort, ResultCallback callback) {
        TrackingRequest.addCommonParams(payload, context);
        TrackingRequest.addDeviceParams(payload, context);

        // Goes through the upload queue when enabled, otherwise posts directly.
        Runnable task;
        if (TrackingFlags.queueEnabled) {
            task = UploadQueue.getInstance().createUploadTask(endpoint, payload.toString(), new QueuedUploadCallback(callback, endpoint));
        } else {
            String url;
            // Endpoints starting with "pkgInfo" go to one fixed URL; any other endpoint, such as
            // "event", is appended to the result of host.
            if (endpoint.startsWith("pkgInfo")) {
                url = "https://log.reyun.com/receive/pkginfo";
            } else {
                url = host(context) + endpoint;
            }
            task = new HttpPostTask(url, payload.toString(), callback);
        }

        TrackingExecutor.getInstance().execute(task);
        scheduleReenable();
    }

    public static void scheduleReenable() {
        if (reenableTask == null) {
            if (!TrackingFlags.queueEnabled) {
                reenableTask = new ReenableTask();
                // 60000 ms is one minute; reenableTask stays set until the task runs, which blocks
                // duplicates.
                TrackingExecutor.getInstance().executeDelayed(reenableTask, 60000L);
            }
        }
    }

    public static Runnable reenableTask;

    /** The app's setting "trackingio_host" when set, else the TrackingIO host. */
    public static String host(Context context) {
        String host = NetworkUtils.getHost(context, "trackingio_host");
        // A null or empty setting falls back to the default host, which ends in a slash so that
        // endpoints can be appended directly.
        return TextUtils.isEmpty(host) ? "https://log.trackingio.com/" : host;
    }
}
