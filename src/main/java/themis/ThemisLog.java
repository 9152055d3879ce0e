/*
 * Sends themis loader messages to logcat under one tag, but only after checkDebuggable has found
 * the debuggable flag on the app; until then, and in non-debuggable builds, every message is
 * dropped, and once set the flag never goes back to false.
 */
package themis;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public final class ThemisLog {
    public static boolean debuggable = false;

    public static void checkDebuggable(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            debuggable = true;
        }
    }

    public static void logError(String msg) {
        if (debuggable) {
            Log.e("Themis.java", msg);
        }
    }

    public static void logInfo(String msg) {
        if (debuggable) {
            Log.i("Themis.java", msg);
        }
    }
}
