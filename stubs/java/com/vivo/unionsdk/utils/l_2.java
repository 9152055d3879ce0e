package com.vivo.unionsdk.utils;

import android.util.Log;

/** Stand-in for a vivo union SDK logger, obfuscated name kept (not vivo's code): 示 error, 始 warning, 驶 info. */
public class l_2 {
    public static void 示(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void 示(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void 始(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void 驶(String tag, String msg) {
        Log.i(tag, msg);
    }
}
