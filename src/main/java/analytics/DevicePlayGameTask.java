/*
 * Reports a device_play_game event of type 1 whose properties hold the given duration. A JSON
 * error or a null shared instance is caught and ignored.
 */
package analytics;

import org.json.JSONObject;

public final class DevicePlayGameTask implements Runnable {
    public final long duration;

    public DevicePlayGameTask(long duration) {
        this.duration = duration;
    }
    @Override
    public final void run() {
        try {
            JSONObject props = new JSONObject();
            props.put("duration", duration);
            Analytics.instance.track(1, "device_play_game", props);
        } catch (Exception unused) {
        }
    }
}
