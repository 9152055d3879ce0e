/*
 * Wraps IdentityUtils.getDeviceInfo as a Callable, so the lookup can be submitted as a task and
 * its result returned as a plain Object.
 */
package analytics;

import android.content.Context;

import app.device.IdentityUtils;

import java.util.concurrent.Callable;

public final class DeviceInfoCallable implements Callable {
    public final Context context;

    public DeviceInfoCallable(Context context) {
        this.context = context;
    }

    @Override
    public Object call() throws Exception {
        return IdentityUtils.getDeviceInfo(context);
    }
}
