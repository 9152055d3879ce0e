/*
 * Runnable that stores one long under the key "interval" in the private preferences file
 * "tracking_interval". A null context makes it do nothing, and any exception is swallowed.
 */
package app.upload;

import android.content.Context;
import android.content.SharedPreferences;

public final class IntervalSaveTask implements Runnable {
    public final Context context;
    public final String prefsName = "tracking_interval";
    public final String key = "interval";
    public final long value;

    public IntervalSaveTask(Context context, long value) {
        this.context = context;
        this.value = value;
    }

    @Override
    public final void run() {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            // commit writes on the running thread, and its boolean result is ignored.
            editor.commit();
        } catch (Exception ignore) {}
    }
}
