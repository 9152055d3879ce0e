package app.sdk;

import app.util.Logger2;

/**
 * Debug log of the request tasks.
 */
public final class DebugLog {
    public static void log(String msg) {
        Logger2.debug(msg);
    }
}
