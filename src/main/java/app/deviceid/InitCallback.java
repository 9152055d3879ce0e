/*
 * Once the id lookups finish, this refreshes the shared device id from TrackingUtil and logs it
 * together with the id source that TrackingUtil recorded.
 */
package app.deviceid;

import app.device.monitor.TrackingUtil;

/**
 * Called when TrackingIO's id lookups (MSA OAID, TkDna) have ended: the device id they give is
 * the one the events carry from then on.
 */
public final class InitCallback {
    public void onComplete() {
        // Without a context the id cannot be read, so the call does nothing and deviceId keeps its
        // previous value.
        if (AppContextHolder.context != null) {
            AppContextHolder.deviceId = TrackingUtil.getDeviceId(AppContextHolder.context);
            TrackingUtil.info("TrackingIO", "device id (" + TrackingUtil.idSource + "): " + AppContextHolder.deviceId);
        }
    }
}
