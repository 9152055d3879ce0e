/*
 * Forwards a message to Logger.debug, which logs it under the default tag with no prefix.
 */
package app.sdk;

import app.util.Logger;

/**
 * Debug log of the request tasks.
 */
public final class DebugLog {
    public static void log(String msg) {
        Logger.debug(msg);
    }
}
