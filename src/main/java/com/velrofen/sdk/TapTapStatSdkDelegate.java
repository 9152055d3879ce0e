package com.velrofen.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import stats.events.StatEventListener;

import app.util.DeviceUtil;

import app.device.BackgroundExecutor;
import app.device.TapDbAnalytics;

import analytics.Analytics;
import analytics.UserLoginTask;
import analytics.ServerReportTask;
import analytics.SessionTracker;
import analytics.LoginState;

public class TapTapStatSdkDelegate extends SdkDelegate implements StatEventListener {
    private String roleID="";

    @Override
    public boolean init(JSONObject config) {
        super.init(config);
        return true;
    }

    /**
     * Starts a new session for the logged-in role and queues the login and server report tasks.
     */
    @Override
    public void onStatLogin(String param1) {
        roleID=param1;
        LoginState doubleA=LoginState.NONE;
        if (Analytics.userState != null) {
            Analytics.userState.userId = param1;
            SessionTracker sessionTracker = Analytics.sessionTracker;
            if (sessionTracker != null && !TextUtils.isEmpty(Analytics.getUserId())) {
                // the user changed: report the previous user's session time and clear its stored data
                if (!TextUtils.isEmpty(sessionTracker.appUserId) && !sessionTracker.appUserId.equals(Analytics.getUserId())) {
                    // A missing end time becomes -1, which skips the report below.
                    Object endTime = sessionTracker.cache.getCached("user_end_time", Long.class);
                    long l = endTime != null ? (Long) endTime : -1L;
                    long l2 = sessionTracker.userStartTime;
                    long l3 = l - l2;
                    // Reports only when start, end and their difference are all positive. For
                    // example, start 1000 and end 4000 report 3000 ms.
                    if (l2 > 0L && l > 0L && l3 > 0L) {
                        sessionTracker.recordUserDuration(l3, sessionTracker.appUserId);
                    }
                    // The old user's values are cleared before the current user's id and start
                    // time are stored below.
                    sessionTracker.cache.setAppUserId("");
                    sessionTracker.cache.resetUserStartTime();
                    sessionTracker.cache.resetUserEndTime();
                }
                sessionTracker.cache.setAppUserId(Analytics.getUserId());
                // The session clock restarts at this login for every non-empty user id, changed or
                // not.
                long l4 = sessionTracker.userStartTime = System.currentTimeMillis();
                sessionTracker.cache.setUserStartTime(l4);
                sessionTracker.appUserId = Analytics.getUserId();
            }
            Analytics.userState.loginState = doubleA;
            // An empty role id is not added as a player field.
            if (!param1.isEmpty()) {
                TapDbAnalytics.addField("playerinfo", param1);
            }
            BackgroundExecutor.execute(new UserLoginTask());
        }
        String serversign = "" + DeviceUtil.getVersionBuild(param1);
        // The server report is queued only while a non-empty user id is set.
        if (Analytics.userState != null && !TextUtils.isEmpty(Analytics.userState.userId)) {
            BackgroundExecutor.execute(new ServerReportTask(serversign));
        }
    }

    @Override
    public void onStatLogout() {
        // Logout clears state only when a user id is present; otherwise it does nothing.
        if (Analytics.userState != null && !TextUtils.isEmpty(Analytics.userState.userId)) {

            Analytics.userState.loginState = null;
            Analytics.userState.userId = null;
        }
    }

    @Override
    public void onStatPay(String param1, String param2, String param3, int param4, String param5, String param6, float param7, float param8) {
        new org.json.JSONObject();
    }

    @Override
    public void onStatRegister(String param1) {

    }

    /**
     * init must have run first: config and its "params" object are dereferenced without null
     * checks.
     */
    @Override
    public void onXYAgree() {
        Context context =SdkManager.getInstance().getContext();
        com.alibaba.fastjson.JSONObject param = config.getJSONObject("params");
        String clientId=param.getString("client_id");
        String clientToken=param.getString("client_token");
        String serverURL=param.getString("server_url");
        String pkgVersion=param.getString("pkgversion");
        String channel=param.getString("channel");
        Class class01 = Analytics.class;
        synchronized (Analytics.class) {
            synchronized (class01) {
                Analytics.init(context, clientId, channel, pkgVersion, 1);
            }
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void onStatFunnel(String param1, String param2, String param3, int param4) {

    }

    @Override
    public void onReportCheat(String param1, String param2) {

    }

    @Override
    public void onStatEvent(String param1, String param2, int param3) {

    }

    @Override
    public void onStatAdsEvent(String param1, String param2, int param3) {

    }

    @Override
    public void onVideoRequest(String param1) {

    }

    @Override
    public void onVideoShow(String param1) {

    }

    @Override
    public void onVideoClick(String param1) {

    }

    @Override
    public void onStatBuyItem(int param1, int param2, int param3) {

    }

    @Override
    public void onStatGameTime(int param1) {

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
    public void setChannel(String param1) {

    }

    @Override
    public void beforeBuyIap() {

    }

}
