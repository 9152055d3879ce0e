/*
 * Gathers the tap did and its source under first_ keys, then queues a FirstInfoTask through
 * TapDbExecutor to send them as event type 2. It does nothing when the device id is empty. It
 * queues an empty object when no tap did is known.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import app.device.TapDbExecutor;

import org.json.JSONObject;

public final class FirstTapTask implements Runnable {
    public final Context context;

    public FirstTapTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(Analytics.getDeviceId(context))) {
            try {
                JSONObject info = new JSONObject();
                if (!TextUtils.isEmpty(Analytics.firstTapDid)) {
                    info.put("first_tap_did", Analytics.firstTapDid);
                    // When the source is empty, the literal string "defualt" is used instead.
                    info.put("first_tap_did_source", TextUtils.isEmpty(Analytics.firstTapDidSource) ? "defualt" : Analytics.firstTapDidSource);
                }

                // FirstInfoTask dereferences the shared instance without a check, so it is queued
                // only when that instance is non-null.
                if (Analytics.instance != null) {
                    TapDbExecutor.execute(new FirstInfoTask(info));
                }
            } catch (Exception unused) {
            }
        }
    }
}
