/*
 * Passes game login and logout events to a static analytics layer. init stores the config, and
 * onXYAgree later reads its "params" object to start Analytics, so init must come first.
 * onStatLogin writes the role id into the shared Analytics user state. When the analytics user
 * changes, it closes the previous user's session time in the session tracker and starts a new one,
 * then queues login and server-report tasks on TapDbExecutor. onStatLogout clears that user state.
 * Most of the other listener callbacks are empty.
 */
package com.velrofen.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import stats.events.StatEventListener;

import app.util.DeviceUtil;

import app.device.TapDbExecutor;
import app.device.TapDbAnalytics;

import analytics.Analytics;
import analytics.UserLoginTask;
import analytics.ServerReportTask;
import analytics.SessionTracker;
import analytics.LoginState;

public class TapTapStatSdkDelegate extends SdkDelegate implements StatEventListener {
    /**
     * Holds the last role id given to onStatLogin.
     */
    private String roleID="";

    @Override
    public boolean init(JSONObject config) {
        super.init(config);
        return true;
    }

    @Override
    public void onStatLogin(String roleID) {
        this.roleID=roleID;
        // Nothing reassigns this, so every login sets the analytics login state to NONE.
        LoginState loginState=LoginState.NONE;
        // With no userState, no session, field or login task is touched, and the server report
        // below is skipped as well.
        if (Analytics.userState != null) {
            Analytics.userState.userId = roleID;
            SessionTracker sessionTracker = Analytics.sessionTracker;
            // The session tracker is updated only when a tracker exists and the analytics user id
            // is non-empty.
            if (sessionTracker != null && !TextUtils.isEmpty(Analytics.getUserId())) {
                // the user changed: report the previous user's session time and clear its stored data
                if (!TextUtils.isEmpty(sessionTracker.appUserId) && !sessionTracker.appUserId.equals(Analytics.getUserId())) {
                    Object endTime = sessionTracker.cache.getCached("user_end_time", Long.class);
                    // A missing cached end time becomes -1, which fails the positive check, so no
                    // duration is recorded. For example, start 1000 and end 4000 give a duration
                    // of 3000, which is recorded for the previous user.
                    long userEndTime = endTime != null ? (Long) endTime : -1L;
                    long userStartTime = sessionTracker.userStartTime;
                    long duration = userEndTime - userStartTime;
                    if (userStartTime > 0L && userEndTime > 0L && duration > 0L) {
                        sessionTracker.recordUserDuration(duration, sessionTracker.appUserId);
                    }
                    // The previous user's cached id and times are cleared before the new user's
                    // values are stored.
                    sessionTracker.cache.setAppUserId("");
                    sessionTracker.cache.resetUserStartTime();
                    sessionTracker.cache.resetUserEndTime();
                }
                sessionTracker.cache.setAppUserId(Analytics.getUserId());
                // The new user's session starts now, both in the tracker field and in the cache.
                long startTime = sessionTracker.userStartTime = System.currentTimeMillis();
                sessionTracker.cache.setUserStartTime(startTime);
                sessionTracker.appUserId = Analytics.getUserId();
            }
            Analytics.userState.loginState = loginState;
            // An empty role id adds no "playerinfo" field, but the login task is still queued.
            if (!roleID.isEmpty()) {
                TapDbAnalytics.addField("playerinfo", roleID);
            }
            TapDbExecutor.execute(new UserLoginTask());
        }
        // The string concatenation turns whatever getVersionBuild returns into the server string
        // that is reported.
        String server = "" + DeviceUtil.getVersionBuild(roleID);
        if (Analytics.userState != null && !TextUtils.isEmpty(Analytics.userState.userId)) {
            // The server is reported only when the analytics user id is non-empty.
            TapDbExecutor.execute(new ServerReportTask(server));
        }
    }

    @Override
    public void onStatLogout() {
        if (Analytics.userState != null && !TextUtils.isEmpty(Analytics.userState.userId)) {

            // Login state and user id are cleared only if a user id was set, so a repeated logout
            // changes nothing.
            Analytics.userState.loginState = null;
            Analytics.userState.userId = null;
        }
    }

    @Override
    public void onStatPay(String orderId, String actualCurrencyCode, String localizedPrice, int amountOfCurrency, String productIdentifier, String productName, float price, float priceAmount) {
        new org.json.JSONObject();
    }

    @Override
    public void onStatRegister(String openID) {

    }

    @Override
    public void onXYAgree() {
        Context context =SdkManager.getInstance().getContext();
        // init must have stored a config with a "params" object, or this throws
        // NullPointerException. fastjson's getString returns null for any missing key.
        JSONObject param = config.getJSONObject("params");
        String clientId=param.getString("client_id");
        String clientToken=param.getString("client_token");
        String serverURL=param.getString("server_url");
        String pkgVersion=param.getString("pkgversion");
        String channel=param.getString("channel");
        // Locking on Analytics.class makes this init wait for other code holding the same lock.
        synchronized (Analytics.class) {
            Analytics.init(context, clientId, channel, pkgVersion, 1);
        }
    }

    @Override
    public void reset() {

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
    public void onStatAdsEvent(String adPosition, String status, int value) {

    }

    @Override
    public void onVideoRequest(String adPlatform) {

    }

    @Override
    public void onVideoShow(String adPlatform) {

    }

    @Override
    public void onVideoClick(String adPlatform) {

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
    public void setChannel(String channel) {

    }

    @Override
    public void beforeBuyIap() {

    }

}
