/*
 * A runnable that puts the placeholder "unknown" in place of a missing OAID and then recomputes
 * the device id through InitCallback.
 */
package app.deviceid;

import app.device.monitor.TrackingRequest;

/**
 * Runs when the wait for the id lookups is over: an OAID that has not arrived by then counts as
 * unknown, and the device id is taken from what did arrive.
 */
public final class OaidTimeoutTask implements Runnable {
    @Override
    public void run() {
        // Only a null OAID is replaced, so a value that did arrive in time is never overwritten.
        if (TrackingRequest.oaid == null) {
            TrackingRequest.oaid = "unknown";
        }
        new InitCallback().onComplete();
    }
}
