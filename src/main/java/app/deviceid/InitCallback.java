package app.deviceid;

import app.device.monitor.Log2;

/**
 * Called when TrackingIO's id lookups (MSA OAID, TkDna) have ended: the device id they give is
 * the one the events carry from then on.
 */
public final class InitCallback {
    public void onComplete() {
        if (AppContextHolder.context != null) {
            AppContextHolder.deviceId = Log2.getDeviceId(AppContextHolder.context);
            Log2.info("TrackingIO", "device id (" + Log2.idSource + "): " + AppContextHolder.deviceId);
        }
    }
}
