/*
 * Signs and posts a client-error statistics request built from the caller's map. run adds the app
 * key, app id and channel from XMBugSdkDelegate, hashes the values in sorted key order into a
 * salt, copies everything into RequestParams and posts through the shared StatClientHolder client.
 * The caller's map is modified in place, so it must be mutable and not reused for another request.
 * The response handlers only log the result and check that the callback is non-null.
 */
package app.sdk2;

import com.velrofen.sdk.XMBugSdkDelegate;

import app.util.Logger;
import app.util.Md5Util;
import net.jalvovia.JsonResponseHandler;
import net.jalvovia.RequestParams;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public final class ClientErrorStatTask implements Runnable {
    public final String tag;
    public final Map params;
    public final String url;
    public final ErrorReportCallback callback;

    public ClientErrorStatTask(Map params, String url, ErrorReportCallback callback) {
        this.params = params;
        this.url = url;
        this.callback = callback;
        // Fixed tag, used only as the log prefix in the response handlers.
        this.tag = "stat_client_error";
    }

    @Override
    public final void run() {
        Map params = this.params;
        String signKey = "";

        String cliKey = XMBugSdkDelegate.getAppKey();
        if (cliKey != null && !"".equals(cliKey)) {
            params.put("psec", cliKey);
        }

        String cliId = XMBugSdkDelegate.getAppID();
        if (cliId != null && !"".equals(cliId)) {
            params.put("pid", cliId);
        }

        String channelId = XMBugSdkDelegate.getAppChannel();
        if (channelId != null && !"".equals(channelId)) {
            params.put("channel_id", channelId);
        }

        // All keys must be Strings, or toArray throws ArrayStoreException; the sort uses
        // case-sensitive String order.
        String[] keysArray = (String[]) params.keySet().toArray(new String[params.size()]);
        Arrays.sort(keysArray);

        for (int i = 0; i < keysArray.length; i++) {
            // Each value must be non-null. Example: {pid=7, a=x} sorts to [a, pid] and gives
            // signKey "x7".
            signKey = signKey + params.get(keysArray[i]).toString();
        }

        // The salt covers every entry present before this line, including any existing salt, which
        // is then overwritten.
        params.put("salt", Md5Util.md5(signKey));

        RequestParams requestParams = new RequestParams();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            requestParams.put((String) entry.getKey(), entry.getValue());
        }

        // The timeout is set on the shared client, so it applies to every later post through it.
        StatClientHolder.client.setTimeout(15000);

        StatClientHolder.client.post(url, requestParams, new JsonResponseHandler() {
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
                Logger.debug(ClientErrorStatTask.this.tag + " ret: " + msg);
                Objects.requireNonNull(ClientErrorStatTask.this.callback);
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
                Logger.debug(ClientErrorStatTask.this.tag + " ret: " + s);
                Objects.requireNonNull(ClientErrorStatTask.this.callback);
            }

            @Override
            public final void onJsonSuccess(JSONObject jsonObject) {
                Objects.requireNonNull(ClientErrorStatTask.this.callback);
            }
        });
    }
}
