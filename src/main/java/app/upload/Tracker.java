package app.upload;

import android.content.Context;

import org.json.JSONObject;

import app.device.monitor.TrackingFlags;
import app.device.monitor.TrackingRequest;
import app.deviceid.BackgroundExecutor;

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
            if (endpoint.startsWith("pkgInfo")) {
                url = "https://log.reyun.com/receive/pkginfo";
            } else {
                url = "https://log.trackingio.com/" + endpoint;
            }
            task = new HttpPostTask(url, payload.toString(), callback);
        }

        BackgroundExecutor.getInstance().execute(task);
        scheduleReenable();
    }

    public static void scheduleReenable() {
        if (reenableTask == null) {
            if (TrackingFlags.queueEnabled) {
                reenableTask = new ReenableTask();
                BackgroundExecutor.getInstance().executeDelayed(reenableTask, 60000L);
            }
        }
    }

    public static Runnable reenableTask;
}
