package com.vivo.unionsdk.utils;

import android.util.Log;

/** Stand-in for the vivo union SDK's logger (not vivo's code): writes to logcat. */
public class ChannelLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
