package com.vivo.unionsdk.g;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vivo union SDK's HTTP layer, obfuscated name kept (not vivo's code). Nothing is
 * sent to vivo's host: the one service the repo calls through it, the attribution service
 * (.../ops/getAttributionInfo), is played here. It answers from the channels it has attributed to
 * device ids ({@link #attributions}: imei, vaid, oaid or open id -> channel): code 0 with the
 * channel as data, 1 when none of the ids sent is attributed, 2 without a packageName.
 */
public class d_2 {
    public static final Map<String, String> attributions = new HashMap<>();

    public static void 驶(String url, HashMap<String, String> params, b_2 callback, c_2 parser) {
        if (!url.endsWith("/ops/getAttributionInfo")) {
            callback.onDataLoadFailed(new a_2(404, "unknown service " + url));
            return;
        }
        JSONObject reply = new JSONObject();
        try {
            if (TextUtils.isEmpty(params.get("packageName"))) {
                reply.put("code", 2).put("msg", "packageName is required");
            } else {
                String channel = null;
                for (String key : new String[]{"openId", "oaid", "vaid", "imei"}) {
                    if (channel == null && params.get(key) != null) {
                        channel = attributions.get(params.get(key));
                    }
                }
                if (channel == null) {
                    reply.put("code", 1).put("msg", "no attribution");
                } else {
                    reply.put("code", 0).put("msg", "success").put("data", channel);
                }
            }
        } catch (JSONException e) {
            callback.onDataLoadFailed(new a_2(500, e.getMessage()));
            return;
        }
        callback.onDataLoadSucceeded(parser.parseData(reply));
    }
}
