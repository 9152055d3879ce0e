/*
 * Switches queued uploading back on, zeroes the upload queue's failure count if a queue exists,
 * and clears Tracker.reenableTask so that another can be scheduled.
 */
package app.upload;

import app.device.monitor.TrackingFlags;

public final class ReenableTask implements Runnable {
    @Override
    public final void run() {
        TrackingFlags.queueEnabled = true;
        UploadQueue queue = UploadQueue.instance;
        if (queue != null) {
            queue.failureCount = 0;
        }
        Tracker.reenableTask = null;
    }
}
