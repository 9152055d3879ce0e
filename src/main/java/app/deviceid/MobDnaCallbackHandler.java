/*
 * Receives TkDna listener calls through a dynamic proxy and stores the resulting id in
 * TrackingRequest's static fields. Method names are matched by substring: onSuccess stores both
 * string arguments, onLocal stores the first and blanks the extra, and any other name only logs.
 */
package app.deviceid;

import app.device.monitor.TrackingUtil;
import app.device.monitor.TrackingRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class MobDnaCallbackHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().contains("onSuccess")) {
            TrackingRequest.dnaId = (String) args[0];
            TrackingRequest.dnaExtra = (String) args[1];
        } else if (method.getName().contains("onLocal")) {
            TrackingRequest.dnaId = (String) args[0];
            TrackingRequest.dnaExtra = "";
        } else {
            TrackingUtil.info("TrackingIO", "init MobDNA failed!!");
        }

        // This runs after every branch, including the failure log, so the owning task's callback
        // completes whichever listener method arrived.
        if (this.owner.callback != null) {
            owner.callback.onComplete();
        }
        return null;
    }

    public final TkDnaInitTask owner;

    public MobDnaCallbackHandler(TkDnaInitTask owner) {
        this.owner = owner;
    }
}
