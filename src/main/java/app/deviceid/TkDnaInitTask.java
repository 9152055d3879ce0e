/*
 * Initialises the TkDna SDK by reflection, handing it a dynamic proxy of TkDnaListener backed by
 * MobDnaCallbackHandler, so the SDK's results land in TrackingRequest. When init returns true, the
 * static cc method is invoked as well. The callback completes from the listener, or from this
 * class only when a throwable escapes.
 */
package app.deviceid;

import android.content.Context;

import app.device.monitor.TrackingUtil;
import tkdna.TkDna;
import tkdna.TkDnaListener;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class TkDnaInitTask implements Runnable {

    public Context context;
    /**
     * token stays null unless it is assigned before run, and it is passed straight through to
     * init.
     */
    public String appKey, token = null, channel;
    public InitCallback callback;

    public TkDnaInitTask(Context context, String appKey, String channel, InitCallback callback) {
        this.context = context;
        this.appKey = appKey;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public final void run() {
        TrackingUtil.info("TrackingIO", "start TKDna!!");
        try {
            Class sdkClass = TkDna.class;
            Method method = sdkClass.getMethod("init", Context.class, String.class, String.class, String.class, TkDnaListener.class);
            boolean inited = (boolean) method.invoke (
                    null,
                    this.context,
                    this.appKey,
                    this.token,
                    this.channel,
                    Proxy.newProxyInstance(
                            TkDnaListener.class.getClassLoader(),
                            new Class[]{TkDnaListener.class},
                            new MobDnaCallbackHandler(this)
                    )
            );
            // A false result is only logged here and does not call the callback.
            if (inited) {
                TrackingUtil.info("TrackingIO", "inited TKDna!!");
                sdkClass.getMethod("cc").invoke (null);
            } else {
                TrackingUtil.info("TrackingIO", "init false TKDna!!");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            TrackingUtil.info("TrackingIO", "TKDna error, 请检查tkdna的aar是否正确接入");
            if (this.callback != null) {
                callback.onComplete();
            }
        }
    }
}
