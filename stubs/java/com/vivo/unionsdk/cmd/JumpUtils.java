package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.ChannelLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vivo union SDK's deep-link jump (not vivo's code): starts the link with the
 * params as query, or logs when no vivo app handles it.
 */
public class JumpUtils {
    public static void jumpToClientActivity(Activity activity, String uri, String packageName,
                                            HashMap<String, String> params) {
        Uri.Builder builder = Uri.parse(uri).buildUpon().appendQueryParameter("pkgName", packageName);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
        } catch (ActivityNotFoundException e) {
            ChannelLog.w("JumpUtils", "no app for " + uri);
        }
    }
}
