/*
 * Sends the given JSON object to the shared Analytics instance as event type 2 and ignores any
 * exception from the call.
 */
package analytics;

import org.json.JSONObject;

public final class FirstInfoTask implements Runnable {
    public final JSONObject info;

    public FirstInfoTask(JSONObject info) {
        this.info = info;
    }

    @Override
    public final void run() {
        try {
            Analytics.instance.track(2, null, info);
        } catch (Exception unused) {
        }
    }
}
