/*
 * Schedules signed statistics posts on the UI thread and picks the address of their server.
 */
package app.sdk2;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;
import com.velrofen.sdk.XMStatSdkDelegate;

import app.util.DeviceUtil;
import net.jalvovia.HttpClient;

import java.util.Map;

public final class StatReporter {
    public static HttpClient client = new HttpClient();

    public static void report(String tag, String url, Map params, StatCallback callback) {
        // Without a network connection or an SDK context, the report is dropped silently and the
        // callback never runs.
        if (!DeviceUtil.isNetworkConnected()) {
            return;
        }

        // The context must be an Activity, or this cast throws ClassCastException.
        Activity context = (Activity) SdkManager.getInstance().getContext();
        if (context == null) {
            return;
        }

        context.runOnUiThread(new StatSendTask(params, url, callback, tag));
    }

    public static String getServerUrl() {
        // Inner mode targets the SDK server host on port 20013; otherwise the fixed public host is
        // used.
        if (XMStatSdkDelegate.isUseInner()) {
            return "http://" + HttpClient.getServerHost() + ":20013";
        }
        return "http://stat.api.sample-studio.example";
    }
}
