package com.vivo.unionsdk;

/**
 * Stand-in for the vivo union SDK's activity filter (not vivo's code): the game's activities are
 * tracked, the SDK's own (com.vivo.*) are not.
 */
public class ActivityFilter {
    public static boolean isSupported(String className) {
        return className != null && !className.startsWith("com.vivo.");
    }
}
