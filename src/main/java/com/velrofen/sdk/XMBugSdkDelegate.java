/*
 * Reports client errors to a stat server using app identity read from the delegate config.
 * onXYAgree copies appid, channel, pkgversion, pkgid, appkey and useinner into static fields,
 * which the static getters expose and reportError reads, so reports need onXYAgree to have run
 * first. reportError packs the error with device and OS details into a stat_client_error request
 * and posts it as a ClientErrorStatTask on the UI thread.
 */
package com.velrofen.sdk;

import android.app.Activity;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import net.jalvovia.HttpClient;

import app.util.DeviceUtil;

import app.sdk2.ClientErrorStatTask;
import app.sdk2.SimpleStatCallback;
import app.sdk2.StatClientHolder;

import info.BugDelegate;

public class XMBugSdkDelegate extends SdkDelegate implements BugDelegate {

    /**
     * Static, so every instance shares one set of values and the last onXYAgree call wins; all
     * stay null, and useInner false, until then.
     */
    private static boolean useInner = false;

    private static String appID;

    private static String appKey;

    private static String appChannel;

    private static String pkgID;

    private static String pkgVersion;

    @Override
    public void setChannel(String channel) {
    }

    @Override
    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    /**
     * Stored by setAccountID but not sent with error reports.
     */
    private static String accountID;

    @Override
    public boolean init(JSONObject jobj) {
        super.init(jobj);

        return true;
    }


    @Override
    public void onXYAgree() {
        JSONObject params = config.getJSONObject("params");
        this.appID = params.getString("appid");
        this.appChannel = params.getString("channel");
        this.pkgVersion = params.getString("pkgversion");
        this.pkgID = params.getString("pkgid");
        this.appKey = params.getString("appkey");
        this.appChannel = params.getString("channel");
        this.useInner = "1".equals(params.getString("useinner"));

        String packageName = ((Activity)SdkManager.getInstance().getContext()).getPackageName();

        DeviceUtil.initConnectivityManager((Activity)SdkManager.getInstance().getContext());
    }

    @Override
    public void reportError(String file, String line, String msg, String stack) {
        HttpClient client = StatClientHolder.client;
        String deviceID = DeviceUtil.getDeviceId2();
        HashMap map = new HashMap();
        map.put("m", "stat_client_error");
        // Integer.parseInt throws NumberFormatException when appid or pkgid is null or not a
        // number, so the report stops there.
        int pid = Integer.parseInt(getAppID());
        int packageId = Integer.parseInt(getPkgID());
        map.put("pid", pid);
        map.put("package_id", packageId);
        map.put("version", getPkgVersion());
        map.put("script_type", "1");
        map.put("device_type", Build.BRAND);
        map.put("device_id", deviceID);
        // OS release and API level joined by an underscore, such as 13_33.
        map.put("operator", Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
        map.put("file", file);
        map.put("line", line);
        map.put("msg", msg);
        map.put("stack", stack);
        // Inner server on port 20024 when useinner was set, otherwise the public error host.
        String url = (isUseInner() ? "http://" + HttpClient.getServerHost() + ":20024" : "http://error.api.adservice.example") + "/error/report.do";
        SimpleStatCallback callback = new SimpleStatCallback();
        // When offline or without an activity the report is dropped, not queued.
        if (DeviceUtil.isNetworkConnected()) {
            Activity activity = (Activity) SdkManager.getInstance().getContext();
            if (activity != null) {
                activity.runOnUiThread(new ClientErrorStatTask(map, url, callback));
            }
        }
    }

    public static boolean isUseInner() {
        return useInner;
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static String getAppID() {
        return appID;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getPkgID() {
        return pkgID;
    }

    public static String getPkgVersion() {
        return pkgVersion;
    }
}
