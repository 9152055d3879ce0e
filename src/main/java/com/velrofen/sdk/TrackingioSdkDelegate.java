/*
 * Reports register, login and ad events to a tracking service through the static AppContextHolder.
 * onXYAgree fills that holder with the app key, channel and application context. Only in the app's
 * main process, and only once, it queues device-id and OAID tasks on TrackingExecutor. The event
 * callbacks check that a context and a valid app key are set, build a request with
 * TrackingRequest.buildRequest, and pass it to AppContextHolder.report with an event path.
 * Register and login store the account in preferences, and ad events read it back from there.
 * Several callbacks are empty.
 */
package com.velrofen.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.device.monitor.TrackingRequest;

import app.device.monitor.TrackingFlags;

import app.deviceid.TrackingExecutor;
import app.deviceid.AppContextHolder;
import app.deviceid.InitCallback;
import app.deviceid.OaidTimeoutTask;
import app.deviceid.MsaOaidTask;
import app.deviceid.TkDnaInitTask;

import stats.events.StatEventListener;

import app.upload.PrefsHelper;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.device.monitor.TrackingUtil;

public class TrackingioSdkDelegate extends SdkDelegate implements StatEventListener {

    /**
     * Ad id sent with every ad show and ad click event.
     */
    private static final String sAdName="rewarded-video";
    /**
     * Holds the last role id given to onStatLogin.
     */
    private String roleID="";

    @Override
    public void onXYAgree() {

        // The manager's context must be an Activity, and init must already have stored a config
        // whose "params" object holds "track_key" and "channel".
        Activity activity = (Activity) SdkManager.getInstance().getContext();
        com.alibaba.fastjson.JSONObject param = config.getJSONObject("params");
        String track_key=param.getString("track_key");
        String channel=param.getString("channel");
        // This flag is set before any check, so it stays on even when the init below fails.
        TrackingFlags.queueEnabled = true;
        String oaid = SdkManager
                .getInstance()
                .getOaid();
        // An empty OAID counts as absent, which selects the MSA lookup path further down.
        if ("".equals(oaid)) {
            oaid = null;
        }

        Context appContext = activity.getApplication();
        // The key is stored before it is checked, so later event callbacks reject it through their
        // own isValidAppKey check when it is invalid.
        AppContextHolder.appKey = track_key;

        // Cleared so an id held in this field from an earlier run is not reused; the id lookups
        // started below set it again.
        AppContextHolder.deviceId = null;

        if (!TrackingUtil.isValidAppKey(AppContextHolder.appKey)) {
            Log.w("TrackingIO", "Your appKey is incorrect! init failed!");
        } else {
            AppContextHolder.channel = TrackingUtil.valueOrDefault(channel, "initWithKeyAndChannelId : channelid is NULL");
            if (appContext == null || appContext.getApplicationContext() == null) {
                Log.w("TrackingIO", "appContext can not be null!");
            } else {
                // The static holder keeps the application context instead of the Activity, so it
                // does not hold on to the activity.
                appContext = appContext.getApplicationContext();
                AppContextHolder.context = appContext;
                if (appContext == null) {
                    Log.e("TrackingIO", "appContext can not be null!");
                } else {
                    AppContextHolder.userId = null;
                    String pkgName = appContext.getPackageName();
                    Context context = AppContextHolder.context;
                    String processName = null;
                    // Finds this process's name by matching its pid among the running processes
                    // and stops at the first match. If no entry matches, processName stays null
                    // and init fails below.
                    int pid = android.os.Process.myPid();
                    ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                    if (activityManager != null) {
                        List runningAppProcesses = activityManager.getRunningAppProcesses();
                        if (runningAppProcesses == null) {
                            processName = null;
                        } else {
                            Iterator iterator = runningAppProcesses.iterator();

                            while (true) {
                                while (iterator.hasNext()) {
                                    ActivityManager.RunningAppProcessInfo next = (ActivityManager.RunningAppProcessInfo) iterator.next();
                                    if (next != null && next.pid == pid) {
                                        processName = next.processName;
                                        break;
                                    }
                                }

                                // The outer loop always exits after one pass over the processes.
                                break;
                            }
                        }
                    }

                    // Init goes on only when a process name was found, the package name is not
                    // "unknown", and the package name equals the process name.
                    if (processName == null) {
                        Log.e("TrackingIO", "processName is null! init FAILED!");
                    } else if (pkgName.equals("unknown")) {
                        Log.e("TrackingIO", "pkgName is unknown! init FAILED!");
                    } else if (!pkgName.equals(processName)) {
                        Log.e("TrackingIO", "Only main process can init sdk");
                    } else {
                        Log.i("TrackingIO", "Initial sdk successful!");
                        // This guard is checked after the success log, so a second call still logs
                        // success but queues no tasks.
                        if (AppContextHolder.initialized) {
                            return;
                        }

                        AppContextHolder.initialized = true;
                        
                        InitCallback initCallback = new InitCallback();
                        // This local variable hides the inherited config field. It is the task run
                        // 3000 ms later below.
                        OaidTimeoutTask config = new OaidTimeoutTask();

                        String deviceId = TrackingUtil.getDeviceId(AppContextHolder.context);
                        // A device id counts as valid only when it is non-null and not "unknown".
                        boolean validDeviceId = !"unknown".equals(deviceId) && deviceId != null;
                        // Four cases. No OAID with a valid id runs MSA without a callback, then
                        // TkDna, then the timeout task. No OAID without a valid id returns after
                        // MSA. An OAID with a valid id runs TkDna and then the timeout task. An
                        // OAID without a valid id calls back at once and returns.
                        if (oaid == null) {
                            
                            // The MSA task gets the callback only when there is no valid device
                            // id. In that case the method returns here, so neither TkDna nor the
                            // delayed OaidTimeoutTask runs.
                            TrackingExecutor.getInstance().execute(new MsaOaidTask(validDeviceId ? null : initCallback));
                            if (!validDeviceId) {
                                return;
                            }

                            TrackingExecutor.getInstance()
                                    .execute(new TkDnaInitTask(AppContextHolder.context, AppContextHolder.appKey, AppContextHolder.channel, initCallback));

                        } else {
                            // The OAID passed in is recorded in both the request state and the
                            // util state, and the id source is marked as "oaid".
                            TrackingRequest.oaid = oaid;
                            TrackingRequest.oaidEnabled = false;
                            TrackingUtil.idSource = "oaid";
                            TrackingUtil.oaid = oaid;
                            if (validDeviceId) {
                                TrackingExecutor.getInstance()
                                        .execute(new TkDnaInitTask(AppContextHolder.context, AppContextHolder.appKey, AppContextHolder.channel, initCallback));

                            } else {
                                // With no valid device id, the callback runs at once on this
                                // thread and nothing is queued.
                                initCallback.onComplete();
                                return;
                            }
                        }
                        // Reached only after a TkDna task was queued. The timeout task runs 3000
                        // ms later.
                        TrackingExecutor.getInstance().executeDelayed(config, 3000L);
                    }
                }
            }
        }
    }

    @Override
    public void onStatAdsEvent(String adPosition, String status, int value) {

    }

    @Override
    public void onStatFunnel(String funnelID, String eventID, String extra, int level) {
        
    }

    @Override
    public void onReportCheat(String reason, String description) {
        
    }

    @Override
    public void onStatEvent(String eventType, String status, int value) {
        
    }

    @Override
    public void onStatLogout() {

    }

    @Override
    public void onStatPay(String orderId, String actualCurrencyCode, String localizedPrice, int amountOfCurrency, String productIdentifier, String productName, float price, float priceAmount) {

    }

    @Override
    public void onStatRegister(String account) {

        // AppContextHolder.context is set in onXYAgree once the key and context checks pass, so
        // this fails if that has not happened.
        if(AppContextHolder.context==null) {
            Log.w("TrackingIO", "setRegisterWithAccountID Error: Null context! Did you call the method 'initWithKeyAndChannelId'?");
            return;
        }
        if(!TrackingUtil.isValidAppKey(AppContextHolder.appKey)) {
            Log.w("TrackingIO", "setRegisterWithAccountID Error: Invalid appKey! Did you call the method 'initWithKeyAndChannelId'?");
            return;
        }
        account =  TrackingUtil.valueOrDefault(account, "setRegisterWithAccountID Warning: param account is NULL");
        // An account that comes out of valueOrDefault as "unknown" stops the upload before
        // anything is stored.
        if("unknown".equals(account)) {
            Log.w("TrackingIO", "setRegisterWithAccountID Error: param account cannot be NULL! Upload register data failed");
            return;
        }
        // The account is saved before the request is built, so later ad events send it even if
        // this register upload fails.
        PrefsHelper.putPref(AppContextHolder.context, "tracking_login", "account", account);
        JSONObject json = null;
        // A failure while building the request is printed, and the report is then skipped because
        // json stays null.
        try {
            json = TrackingRequest.buildRequest(AppContextHolder.context, AppContextHolder.appKey, "register",
                    account, AppContextHolder.channel, AppContextHolder.deviceId);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        if(json!=null)
            AppContextHolder.report("register", "register", json, "receive/tkio/register");

    }

    @Override
    public void onVideoRequest(String adPlatform) {
        
    }

    /**
     * The ad id is always the constant sAdName, so its empty check always passes.
     */
    @Override
    public void onVideoShow(String adPlatform) {
        if(AppContextHolder.context==null) {
            Log.w("TrackingIO", "setAdShow Error: Null context! Did you call the method 'initWithKeyAndChannelId'?");
            return;
        }
        if(!TrackingUtil.isValidAppKey(AppContextHolder.appKey)) {
            Log.w("TrackingIO", "setAdShow Error: Invalid appKey! Did you call the method 'initWithKeyAndChannelId'?");
            return;
        }
        if (TextUtils.isEmpty(adPlatform)) {
            Log.w("TrackingIO", "setAdShow Error: adPlatform cannot be NULL");
            return;
        }
        String adId =sAdName;
        if (TextUtils.isEmpty(adId)) {
            Log.w("TrackingIO", "setAdShow Error: adId cannot be NULL");
            return;
        }
        // Any failure while building or reporting ends the call with no log.
        try {
            // When no register or login has stored an account, ad events send "unknown".
            String account = PrefsHelper.getPref(AppContextHolder.context, "tracking_login", "account", "unknown");
            JSONObject json = TrackingRequest.buildRequest(AppContextHolder.context, AppContextHolder.appKey, "adshow", account, AppContextHolder.channel,
                    AppContextHolder.deviceId);
            JSONObject context = json.getJSONObject("context");
            context.put("_adPlatform", adPlatform);
            context.put("_adId", adId);
            // Only ad show events carry "_fill".
            context.put("_fill", "1");
            AppContextHolder.report("adshow", "adshow", json, "receive/tkio/adshow");
        } catch (Throwable e) {
            return;
        }

    }

    @Override
    public void onVideoClick(String adPlatform) {
        if(AppContextHolder.context==null) {
            Log.w("TrackingIO", "setAdClick Error: Null context! Did you call the method 'initWithKeyAndChannelId'?");
            return;
        }
        if(!TrackingUtil.isValidAppKey(AppContextHolder.appKey)) {
            Log.w("TrackingIO", "setAdClick Error: Invalid appKey! Did you call the method 'initWithKeyAndChannelId'?");
            return;
        }
        if (TextUtils.isEmpty(adPlatform)) {
            Log.w("TrackingIO", "setAdClick Error: adPlatform cannot be NULL");
            return;
        }
        String adId = sAdName;
        // adId is the non-empty constant, so this branch always runs and the warning after it is
        // never reached.
        if (!TextUtils.isEmpty(adId)) {
            try {
                String account = PrefsHelper.getPref(AppContextHolder.context, "tracking_login", "account", "unknown");
                JSONObject json = TrackingRequest.buildRequest(AppContextHolder.context, AppContextHolder.appKey, "adclick", account, AppContextHolder.channel,
                        AppContextHolder.deviceId);
                // Adds the same ad fields as onVideoShow, without "_fill".
                JSONObject context = json.getJSONObject("context");
                context.put("_adPlatform", adPlatform);
                context.put("_adId", adId);
                AppContextHolder.report("adclick", "adclick", json, "receive/tkio/adclick");
                return;
            } catch (Throwable e) {
                return;
            }
        }
        Log.w("TrackingIO", "setAdClick Error: adId cannot be NULL");
    }

    @Override
    public void onStatBuyItem(int iapID, int count, int price) {
        
    }

    @Override
    public void onStatGameTime(int time) {
        
    }

    @Override
    public void onOpen() {
        
    }

    @Override
    public void onResume() {
        
    }

    @Override
    public void onPause() {
        
    }

    @Override
    public void onStop() {
        
    }

    @Override
    public void onDestroy() {
        
    }

    @Override
    public void reset() {

    }

    @Override
    public void setChannel(String channel) {
        
    }

    /**
     * Copies the tracking device id into SdkManager. With no context the id is "unknown", which is
     * non-empty and so is still passed on.
     */
    private void updateDeviceID() {
        String deviceId;
        if (AppContextHolder.context == null) {
            deviceId = "unknown";
        } else {
            deviceId = TrackingUtil.getDeviceId(AppContextHolder.context);
        }

        // A null or empty id is not forwarded and leaves the manager's value unchanged.
        if (deviceId != null && !"".equals(deviceId)) {
            SdkManager.getInstance().setDeviceID(deviceId);
        }

    }

    @Override
    public void onStatLogin(String roleID) {
        this.roleID=roleID;
        // Each early return still refreshes the device id in SdkManager.
        if(AppContextHolder.context==null) {
            Log.w("TrackingIO", "setLoginSuccessBusiness Error: Null context! Did you call the method 'initWithKeyAndChannelId'?");
            updateDeviceID();
            return;
        }
        if(!TrackingUtil.isValidAppKey(AppContextHolder.appKey)) {
            Log.w("TrackingIO", "setLoginSuccessBusiness Error: Invalid appKey! Did you call the method 'initWithKeyAndChannelId'?");
            updateDeviceID();
            return;
        }
        String account = roleID;
        String nullWarning = "setRegisterWithAccountID Warning: param account is NULL";
        // Unlike onStatRegister, an account that comes back as "unknown" is not rejected here.
        account = TrackingUtil.valueOrDefault(account, nullWarning);

        // Stored so that later ad show and ad click events report this account.
        PrefsHelper.putPref(AppContextHolder.context, "tracking_login", "account", account);
        JSONObject json = null;
        try {
            json = TrackingRequest.buildRequest(AppContextHolder.context, AppContextHolder.appKey, "loggedin", account, AppContextHolder.channel,
                    AppContextHolder.deviceId);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (json != null) {
            // The event is reported as "loggedin" with the second argument "login", on the
            // loggedin path.
            AppContextHolder.report("loggedin", "login", json, "receive/tkio/loggedin");
        }

        // The device id is refreshed after the report, so SdkManager gets the id in use once this
        // login has run.
        updateDeviceID();
    }

    @Override
    public void beforeBuyIap() {
        // Before an in-app purchase, only the device id in SdkManager is refreshed.
        updateDeviceID();
    }

}
