/*
 * Gathers the current tap did and its source, then queues a CurrentInfoTask through TapDbExecutor
 * to send them as event type 3. Nothing is queued when the device id is empty. An empty object is
 * queued when the tap did is empty but the shared instance exists.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import app.device.TapDbExecutor;

import org.json.JSONObject;

public final class CurrentTapTask implements Runnable {
    public final Context context;

    public CurrentTapTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(Analytics.getDeviceId(context))) {
            try {
                JSONObject info = new JSONObject();
                if (!TextUtils.isEmpty(Analytics.firstTapDid)) {
                    info.put("current_tap_did", Analytics.firstTapDid);
                    // When the source is empty, the literal string "defualt" is used instead.
                    info.put("current_tap_did_source", TextUtils.isEmpty(Analytics.firstTapDidSource) ? "defualt" : Analytics.firstTapDidSource);
                }
                // CurrentInfoTask dereferences the shared instance directly, so the task is queued
                // only when that instance exists.
                if (Analytics.instance != null) {
                    TapDbExecutor.execute(new CurrentInfoTask(info));
                }
            } catch (Exception unused) {
            }
        }
    }
}
