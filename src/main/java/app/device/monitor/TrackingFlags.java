/*
 * A single static switch, false until set, read and written directly by other classes.
 */
package app.device.monitor;

/** Whether TrackingIO uploads go through the upload queue (set at init, reset by ReenableTask). */
public final class TrackingFlags {
    public static boolean queueEnabled;
}
