/*
 * Records a device_login event of type 1 with null properties on the Analytics object passed to
 * the constructor.
 */
package analytics;

import android.content.Context;

import org.json.JSONObject;

public final class DeviceLoginTask implements Runnable {
    public final Context context;
    public final JSONObject params;
    public final Analytics analytics;

    public DeviceLoginTask(Context context,
            Analytics analytics) {
        this.context = context;
        this.analytics = analytics;
        this.params = null;
    }

    @Override
    public final void run() {
        // Called before tracking; the returned device id is not used here.
        Analytics.getDeviceId(context);
        analytics.track(1, "device_login", params);
    }
}
