/*
 * Runnable that adds an account callback to the manager's map of callback sets, keyed by the
 * activity's canonical class name. It creates the map and the set on first use.
 */
package com.vivo.unionsdk.action;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoAccountCallback;

import java.util.HashMap;
import java.util.HashSet;

class RegisterAccountCallbackTask implements Runnable {
    public final UnionManager manager;
    public final Activity activity;
    public final VivoAccountCallback callback;

    public RegisterAccountCallbackTask(UnionManager manager, Activity activity, VivoAccountCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (UnionManager.getCallbackMap(manager) == null) {
            UnionManager.setCallbackMap(manager, new HashMap<String, HashSet<VivoAccountCallback>>());
        }

        // All instances of one activity class share a single set, so callbacks registered from
        // different instances pile up under one key.
        HashSet<VivoAccountCallback> callbackSet =
                UnionManager.getCallbackMap(manager).get(activity.getClass().getCanonicalName());
        if (callbackSet == null) {
            callbackSet = new HashSet<VivoAccountCallback>();
            UnionManager.getCallbackMap(manager).put(activity.getClass().getCanonicalName(), callbackSet);
        }
        // As a HashSet, adding an equal callback again keeps a single entry, judged by its equals
        // and hashCode.
        callbackSet.add(callback);
    }
}
