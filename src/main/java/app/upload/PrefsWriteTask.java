/*
 * Runnable, built by PrefsHelper.putPref, that stores one string under a key in a named private
 * preferences file; a null context makes it do nothing.
 */
package app.upload;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsWriteTask implements Runnable {
    public final Context context;
    public final String prefsName;
    public final String key;
    public final String value;

    public PrefsWriteTask(Context context, String prefsName, String key, String value) {
        this.context = context;
        this.prefsName = prefsName;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            // commit blocks the running thread, and both its result and any exception are dropped,
            // so a failed write goes unreported.
            editor.commit();
        } catch (Exception ignore) {}
    }
}
