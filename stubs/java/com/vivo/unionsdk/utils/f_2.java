package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Stand-in for vivo union SDK device helpers, obfuscated name kept (not vivo's code). 驶 = the
 * IMEI when the app may read it, else null. 始 = the device's vaid/oaid; the phone's identifier
 * service is not rebuilt: this device's ids are made once and kept in prefs "vivo_ids".
 */
public class f_2 {
    public static String 驶(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static MiitHelper.b_2 始(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("vivo_ids", Context.MODE_PRIVATE);
        if (!prefs.contains("oaid")) {
            prefs.edit().putString("vaid", UUID.randomUUID().toString())
                    .putString("oaid", UUID.randomUUID().toString()).commit();
        }
        return new MiitHelper.b_2(prefs.getString("vaid", null), prefs.getString("oaid", null));
    }
}
