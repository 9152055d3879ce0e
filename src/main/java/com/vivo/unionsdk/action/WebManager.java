/*
 * Process-wide singleton holding the app context, package name, app type, login account and
 * per-activity account callbacks. init captures the application context once and registers an
 * ActivityLifecycleTracker, which then updates currentActivity and the resumed-state map through
 * the static accessors. notifyLoginResult records the login flag in default shared preferences,
 * passes a login, logout or cancel result to each registered callback and reports login outcomes.
 * jumpToWebPage opens a network URL through the client, preferring the tracked foreground
 * activity.
 */
package com.vivo.unionsdk.action;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.account.LoginUser;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.ChannelLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WebManager {
    /**
     * Created lazily by getInstance and never replaced.
     */
    private static WebManager instance;
    /**
     * Set by the lifecycle tracker on a supported resume and cleared only when that same activity
     * is destroyed.
     */
    private Activity currentActivity = null;
    private boolean resumed = false;
    private Context context;
    private String packageName;
    private int appType;
    /**
     * Canonical class name to a single VivoAccountCallback; stays null until the first
     * registerCallback.
     */
    private HashMap activityCallbacks;
    /**
     * Canonical class name to resumed flag: true after a supported resume, false after any pause.
     */
    private HashMap resumedStates = new HashMap<String, Boolean>();
    private LoginUser account;

    /**
     * These static accessors let ActivityLifecycleTracker read and write the private state.
     */
    public static Activity getCurrentActivity(WebManager webManager) {
        return webManager.currentActivity;
    }

    public static HashMap getActivityCallbacks(WebManager webManager) {
        return webManager.activityCallbacks;
    }

    /**
     * custom1 comes from the result: 0 gives "0", 2 gives null, and anything else gives "1"; a
     * cancel with type 1, for example, reports "1".
     */
    private void reportLoginResult(int result, String openId, String token) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("key", "197");
        map.put("custom1",
                result == 0 ? "0" : (result == 2 ? null : "1"));
        map.put("custom2", "5");
        ReportHelper.report(map, this.context, this.appType, this.packageName, openId, token);
    }

    public LoginUser getAccount() {
        return this.account;
    }

    /**
     * True when at least one class's last recorded state is resumed; an empty map gives false.
     */
    public boolean isAnyResumed() {
        return this.resumedStates.containsValue(true);
    }

    public static Activity setCurrentActivity(WebManager webManager, Activity activity) {
        webManager.currentActivity = activity;
        return activity;
    }

    public static HashMap getResumedStateMap(WebManager webManager) {
        return webManager.resumedStates;
    }

    public static boolean setResumed(WebManager webManager, boolean resumed) {
        webManager.resumed = resumed;
        return resumed;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized WebManager getInstance() {
        if (instance == null) {
            instance = new WebManager();
        }
        return instance;
    }

    public void init(Context context, String packageName, boolean isDebug, VivoConfigInfo config) {
        // Only the first call takes effect; later calls log a warning and keep the first context,
        // package name and app type.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.packageName = this.context.getPackageName();
            this.appType = config.getAppType();
            ChannelLog.d("WebManager", new StringBuilder("CP invoke init, pkg = ").append(this.packageName).append("  appType = ")
                    .append(this.appType).toString());
            // The cast relies on the application context being an Application instance.
            registerLifecycleCallbacks((Application) this.context);
        } else {
            ChannelLog.w("WebManager", "vivo sdk has initailed!");
        }
    }

    /**
     * A null activity is ignored.
     */
    public void registerCallback(Activity activity, VivoAccountCallback callback) {
        if (activity == null) {
            return;
        }

        if (this.activityCallbacks == null) {
            this.activityCallbacks = new HashMap();
        }
        // Keyed by class name, so a later registration from any instance of the same class
        // replaces the earlier callback.
        this.activityCallbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    public void notifyLoginResult(int type, LoginUser account, int state) {
        if (this.context != null) {
            // The flag is true only for a type 0 result with an account; commit writes it
            // synchronously.
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean(
                    "com.vivo.unionsdk.IS_LOGIN", type == 0 && account != null).commit();
        }
        if (this.activityCallbacks != null) {
            // Each non-null callback gets exactly one of login, logout or cancel.
            for (Map.Entry entry : (Set<Map.Entry>) this.activityCallbacks.entrySet()) {
                VivoAccountCallback callback = (VivoAccountCallback) entry.getValue();
                if (callback == null) {
                    continue;
                }
                if (entry.getKey() != null && (entry.getKey() instanceof String)) {
                    ChannelLog.i("WebManager", "callbackKey = " + entry.getKey());
                }

                ChannelLog.i("WebManager", new StringBuilder("callback = ").append(callback.toString()).toString());
                // Type 0 with an account calls login and reports success with the user id and
                // token.
                if (type == 0 && account != null) {
                    callback.onVivoAccountLogin(account.getNickname(), account.getOpenId(),
                            account.getToken());
                    reportLoginResult(type, account.getUserId(), account.getToken());
                    continue;
                }
                // Type 2 calls logout with the given state and reports nothing.
                if (type == 2) {
                    callback.onVivoAccountLogout(state);
                    continue;
                }
                // Any other case is treated as a cancel and reported with no ids, including type 0
                // with a null account, which reports custom1 "0".
                callback.onVivoAccountLoginCancel();
                reportLoginResult(type, null, null);
            }
        }
    }

    public void reportLoginEvent(String openId) {
        // The event value is "1" when openId is null or empty, otherwise "0".
        ReportHelper.reportEvent(this.context,
                "9034",
                new String[]{(TextUtils.isEmpty(openId) ? "1" : "0")});
    }

    public void jumpToWebPage(Activity activity, String webUrl, int pageType) {
        // URLUtil.isNetworkUrl accepts only http and https, so any other URL returns without a
        // jump.
        if (!URLUtil.isNetworkUrl(webUrl)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("j_type", String.valueOf(1001));
        params.put("webUrl", webUrl);
        params.put("pageType", String.valueOf(pageType));
        // The tracked foreground activity is preferred, with the passed activity used only when
        // none is tracked; the package name sent always comes from the passed activity.
        Activity target = currentActivity;
        JumpUtils.jumpToClientActivity(target == null ? activity : target, "vivounion://union.vivo.com/openjump",
                activity.getPackageName(), params);
    }

    public void setAccount(LoginUser account) {
        this.account = account;
    }

    private void registerLifecycleCallbacks(Application application) {
        // Reached only from the first init call, so the tracker is registered once.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }
}
