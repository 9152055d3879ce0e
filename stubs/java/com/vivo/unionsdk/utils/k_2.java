package com.vivo.unionsdk.utils;

import org.json.JSONObject;

/** Stand-in for vivo union SDK JSON helpers, obfuscated name kept (not vivo's code): 始 int, 驶 string. */
public class k_2 {
    public static int 始(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static String 驶(JSONObject json, String key) {
        return json.optString(key);
    }
}
