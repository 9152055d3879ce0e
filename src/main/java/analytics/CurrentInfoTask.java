/*
 * Sends a prepared JSON object to the shared Analytics instance as event type 3 and ignores any
 * exception thrown while tracking.
 */
package analytics;

import org.json.JSONObject;

public final class CurrentInfoTask implements Runnable {
    public final JSONObject info;

    public CurrentInfoTask(JSONObject info) {
        this.info = info;
    }

    @Override
    public final void run() {
        try {
            Analytics.instance.track(3, null, info);
        } catch (Exception unused) {
        }
    }
}
