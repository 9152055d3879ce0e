/*
 * Fetches ad parameters from a server and stores the options for the current group. run needs at
 * least one connected network. It then adds the app key and id from AdsState to the caller's map,
 * signs the map with an MD5 salt over its values in sorted key order, and posts it through
 * AdsHolder's shared client with a 15 second timeout. Request failures and non-zero response codes
 * go to NetCallback.onFail. On code "0", the group's opt_param is saved under "ads_param" in
 * PrefsStore and the median list applies its strategy. The callback is not told of a success.
 */
package app.account;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ads.AdsState;
import app.ads.NetworkState;
import app.util.Logger;
import app.util.Md5Util;
import app.util.PrefsStore;
import net.jalvovia.JsonResponseHandler;
import net.jalvovia.RequestParams;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdsParamTask implements Runnable {
    /**
     * This is the caller's map. run adds psec, pid and salt to it in place, so running the task a
     * second time would sign the earlier salt as well.
     */
    public final Map params;
    public final String url;
    /**
     * Used only as a prefix in log lines.
     */
    public final String action = "getAdsParam";
    /**
     * May be null. Every use checks it first, so a task without a callback only logs.
     */
    public final NetCallback callback;

    public AdsParamTask(NetCallback callback, Map params, String url) {
        this.callback = callback;
        this.params = params;
        this.url = url;
    }

    @Override
    public void run() {
        // The device counts as connected if any network the ConnectivityManager reports is
        // CONNECTED. A null manager or a null list counts as offline.
        boolean connected = false;
        ConnectivityManager manager = NetworkState.connectivityManager;
        if (manager != null) {
            NetworkInfo[] infos = manager.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }
        // Going offline ends the task before any signing, so params is left unchanged.
        if (!connected) {
            Logger.debug(this.action + " ret: no net work");
            if (this.callback != null) {
                callback.onFail("no net work");
            }
            return;
        }
        Map reqParams = this.params;
        String psec = AdsState.getInstance().appKey;
        // An empty app key is left out, so it plays no part in the signature.
        if (psec != null && !"".equals(psec)) {
            reqParams.put("psec", psec);
        }
        String pid = AdsState.getInstance().appId;
        if (pid != null) {
            reqParams.put("pid", "" + pid);
        }

        String signKey = "";
        // The signature input is the values joined in ascending key order, with no keys or
        // separators. For example, {pid:"7", psec:"k", t:3} gives "7k3", and its MD5 becomes salt.
        String[] keys = (String[]) reqParams.keySet().toArray(new String[reqParams.size()]);
        Arrays.sort(keys);
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            Logger.error("do key: " + key);
            Object obj = reqParams.get(key);
            if (obj == null) {
                Logger.error("key: " + key + " is null");
            }
            signKey = signKey + reqParams.get(key).toString();
        }
        // salt is added after signing, so it is not part of its own input.
        reqParams.put("salt", Md5Util.md5(signKey));
        RequestParams requestParams = new RequestParams();
        // Copies every entry, salt included, into the library's request parameters.
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) reqParams).entrySet()) {
            requestParams.put(entry.getKey(), entry.getValue());
        }

        // The timeout is 15000 ms and is set on the shared client just before the post.
        AdsHolder.cache.setTimeout(15000);
        AdsHolder.cache.post(this.url, requestParams, new JsonResponseHandler() {
            @Override
            public void onFailure(Throwable throwable, JSONObject responseData) {
                // The response body is preferred over the exception message. If both are missing,
                // the message is empty.
                String errMsg = "";
                if (responseData != null) {
                    errMsg = responseData.toString();
                } else if (throwable != null) {
                    errMsg = throwable.getMessage();
                }
                Logger.debug(AdsParamTask.this.action + " ret: " + errMsg);
                if (AdsParamTask.this.callback != null) {
                    AdsParamTask.this.callback.onFail(errMsg);
                }
            }

            @Override
            public void onSuccess(JSONObject responseData) {
                // A null response, a missing code and an unreadable code all read as "-1".
                String ret = "-1";
                if (responseData != null) {
                    try {
                        ret = responseData.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Any code other than "0" goes to onFail with the server's msg, or with "" when
                // msg cannot be read.
                if (!"0".equals(ret)) {
                    String errMsg = "";
                    if (responseData != null) {
                        try {
                            errMsg = responseData.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (AdsParamTask.this.callback != null) {
                        AdsParamTask.this.callback.onFail(errMsg);
                    }
                }
                // A missing or unreadable code reads as "-1" and is reported above through onFail.
                String code = "-1";
                if (responseData != null) {
                    try {
                        code = responseData.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The code is read again. Only "0" goes on to parse the payload; any other code is
                // just logged after the onFail above.
                if (!code.equals("0")) {
                    Logger.error("fail to get ads param, code: " + code);
                } else {
                    JSONObject adsParams;
                    try {
                        // obj holds one entry per group. A missing or unreadable obj is logged and
                        // processing stops.
                        adsParams = responseData.getJSONObject("obj");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adsParams = null;
                    }
                    if (adsParams == null) {
                        Logger.error("fail to get ads param, object is null");
                    } else {
                        // The group comes from AdsState. For example, group "b" with obj
                        // {"b":{"opt_param":"x"}} stores "x" under "ads_param".
                        String group = AdsState.getInstance().group;
                        if (adsParams.has(group)) {
                            try {
                                // A JSONException here, such as a group value that is not an
                                // object, is printed and skips both the save and applyStrategy.
                                JSONObject groupParams = adsParams.getJSONObject(group);
                                if (groupParams != null) {
                                    String optParam;
                                    // An absent opt_param stores an empty string, and
                                    // applyStrategy still runs.
                                    if (groupParams.has("opt_param")) {
                                        optParam = groupParams.getString("opt_param");
                                    } else {
                                        optParam = "";
                                    }
                                    if (optParam != null) {
                                        PrefsStore.getInstance().put("ads_param", optParam);
                                        AdsState.getInstance().medianList.applyStrategy();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Logger.error("ads params not contain group: " + group);
                        }
                    }
                }
            }

            // Handles a raw string body the same way as the JSON failure above.
            @Override
            public void onFailure(String response, Throwable throwable) {
                String errMsg = "";
                if (response != null) {
                    errMsg = response;
                } else if (throwable != null) {
                    errMsg = throwable.getMessage();
                }
                Logger.debug(AdsParamTask.this.action + " ret: " + errMsg);
                if (AdsParamTask.this.callback != null) {
                    AdsParamTask.this.callback.onFail(errMsg);
                }
            }
        });
    }
}
