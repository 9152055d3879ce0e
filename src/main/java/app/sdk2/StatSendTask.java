/*
 * Signs and posts one statistics request for StatReporter.report, which runs it on the UI thread.
 * run adds the app key and id from XMStatSdkDelegate into the caller's map, hashes the values in
 * sorted key order into a salt, and posts through StatReporter's shared client. The callback
 * receives onSuccess for a JSON success and onFailure for either failure path.
 */
package app.sdk2;

import com.velrofen.sdk.XMStatSdkDelegate;

import app.util.Logger;
import app.util.Md5Util;
import net.jalvovia.JsonResponseHandler;
import net.jalvovia.RequestParams;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class StatSendTask implements Runnable {
    public final String tag;
    public final Map params;
    public final String url;
    public final StatCallback callback;

    public StatSendTask(Map params, String url, StatCallback callback, String tag) {
        this.params = params;
        this.url = url;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public final void run() {
        Map params = this.params;
        String signKey = "";

        String cliKey = XMStatSdkDelegate.getAppKey();
        if (cliKey != null && !"".equals(cliKey)) {
            params.put("psec", cliKey);
        }

        String cliId = XMStatSdkDelegate.getAppID();
        if (cliId != null && !"".equals(cliId)) {
            params.put("pid", cliId);
        }

        // Every key must be a String and every value non-null, or signing throws before anything
        // is sent.
        String[] keysArray = (String[]) params.keySet().toArray(new String[params.size()]);
        Arrays.sort(keysArray);

        // Example: {pid=7, event=open} sorts to [event, pid], so the hashed string is "open7".
        for (int i = 0; i < keysArray.length; i++) {
            signKey = signKey + params.get(keysArray[i]).toString();
        }

        // This mutates the caller's map, so reusing it would put the previous salt into the next
        // signature.
        params.put("salt", Md5Util.md5(signKey));
        RequestParams requestParams = new RequestParams();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            requestParams.put((String) entry.getKey(), entry.getValue());
        }

        StatReporter.client.setTimeout(15000);
        StatReporter.client.post(url, requestParams, new JsonResponseHandler() {
            @Override
            public final void onJsonFailure(Throwable aThrowable, JSONObject jsonObject) {
                String msg;
                if (jsonObject != null) {
                    msg = jsonObject.toString();
                } else if (aThrowable != null) {
                    msg = aThrowable.getMessage();
                } else {
                    msg = "";
                }
                Logger.debug(StatSendTask.this.tag + " ret: " + msg);
                // The callback must be non-null, or this handler and the other two throw
                // NullPointerException.
                StatSendTask.this.callback.onFailure();
            }

            @Override
            public final void onTextFailure(String s, Throwable aThrowable) {
                if (s == null) {
                    if (aThrowable != null) {
                        s = aThrowable.getMessage();
                    } else {
                        s = "";
                    }
                }
                Logger.debug(StatSendTask.this.tag + " ret: " + s);
                StatSendTask.this.callback.onFailure();
            }

            @Override
            public final void onJsonSuccess(JSONObject jsonObject) {
                StatSendTask.this.callback.onSuccess();
            }
        });
    }
}
