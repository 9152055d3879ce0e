/*
 * A singleton that builds upload tasks against the host Tracker returns for the app context. It
 * counts consecutive failed uploads and clears the shared queueEnabled flag once the count reaches
 * MAX_FAILURES.
 */
package app.upload;

import app.device.monitor.TrackingFlags;
import app.deviceid.AppContextHolder;

/**
 * Tracker's queued path: uploads to the TrackingIO host and counts failures in a row. After
 * MAX_FAILURES the queue switches itself off (Tracker then posts directly) until ReenableTask.
 */
public final class UploadQueue {
    public static final int MAX_FAILURES = 3;
    public static UploadQueue instance;
    /**
     * Only changed inside the synchronized onResult, so concurrent results cannot lose a count.
     */
    public int failureCount;

    public static synchronized UploadQueue getInstance() {
        if (instance == null) {
            instance = new UploadQueue();
        }
        return instance;
    }

    public Runnable createUploadTask(String endpoint, String body, ResultCallback callback) {
        return new HttpPostTask(Tracker.host(AppContextHolder.context) + endpoint, body, callback);
    }

    /**
     * Trace: fail, fail, ok, fail leaves 1, while three failures in a row reach 3 and clear the
     * flag. Nothing here sets the flag back, and later failures keep it false.
     */
    synchronized void onResult(boolean ok) {
        failureCount = ok ? 0 : failureCount + 1;
        if (failureCount >= MAX_FAILURES) {
            TrackingFlags.queueEnabled = false;
        }
    }
}
