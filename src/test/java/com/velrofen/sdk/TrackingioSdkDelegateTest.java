/*
 * Checks that after the agreement the game's stat calls reach AnalyticsServer on TRACKINGIO_PORT
 * as bodies keyed by "what", with the OAID as the device id. Setup clears the static state of
 * AppContextHolder, TrackingRequest, TrackingUtil, TrackingFlags, UploadQueue and Tracker. It then
 * starts the app, agrees, and waits for a device id, so every test begins with tracking
 * initialised. request returns the count-th matching body, counting from 1.
 */
package com.velrofen.sdk;


import com.alibaba.fastjson.JSONObject;

import app.device.monitor.TrackingUtil;
import app.device.monitor.TrackingFlags;
import app.device.monitor.TrackingRequest;
import app.deviceid.AppContextHolder;
import app.upload.Tracker;
import app.upload.UploadQueue;
import stats.events.StatEventDispatcher;
import stats.events.StatEventListener;
import game.GameTest;
import org.cocos2dx.lib.PGSdkHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stubs.server.AnalyticsServer;
import stubs.server.GameServer;

import java.util.List;

import static org.junit.Assert.*;

/** TrackingIO: after the agreement the game's stat calls reach the TrackingIO stand-in as requests. */
public class TrackingioSdkDelegateTest extends GameTest {
    @Before
    public void startTracking() {
        // Left over from an earlier test, the initialized flag or cached ids would make init skip
        // its work or send stale ids.
        AppContextHolder.initialized = false;
        AppContextHolder.context = null;
        AppContextHolder.deviceId = null;
        TrackingRequest.oaid = null;
        TrackingRequest.dnaId = null;
        TrackingUtil.oaid = null;
        TrackingFlags.queueEnabled = false;
        UploadQueue.instance = null;
        Tracker.reenableTask = null;
        GameServer.start();
        startApp();
        SdkManager.getInstance().onXYAgree();
        // A non-null deviceId is the sign that init has finished. Later assertions on _deviceid
        // depend on it.
        assertTrue(until(() -> AppContextHolder.deviceId != null, 10000));
    }

    @After
    public void stopServer() {
        GameServer.stop();
    }

    /**
     * Waits up to 10 s for at least count bodies of the kind and returns the one at index count -
     * 1. For example, count 2 gives the second adshow.
     */
    static JSONObject request(String what, int count) {
        assertTrue(what + " x" + count, until(() -> AnalyticsServer.bodies(AnalyticsServer.TRACKINGIO_PORT, "what", what).size() >= count, 10000));
        return AnalyticsServer.bodies(AnalyticsServer.TRACKINGIO_PORT, "what", what).get(count - 1);
    }

    @Test
    public void loginReachesTrackingIoWithTheOaidAsDeviceId() {
        // The TkDna lookup runs at init; its fingerprint id goes out with the events.
        assertTrue(until(() -> TrackingRequest.dnaId != null, 5000));
        PGSdkHelper.reportLogin("role7");
        JSONObject login = request("loggedin", 1);
        assertEquals("local_tracking_key", login.getString("appid"));
        assertEquals("role7", login.getString("who"));
        JSONObject context = login.getJSONObject("context");
        String oaid = SdkManager.getInstance().getOaid();
        assertFalse(oaid.isEmpty());
        assertEquals(oaid, context.getString("_deviceid"));
        assertEquals(SdkManager.getInstance().getChannel(), context.getString("_channelid"));
        assertEquals("com.velrofen.vivo", context.getString("_pkgname"));
        assertEquals("1.0.0", context.getString("_appversion"));
        // The fingerprint id must be exactly 64 lowercase hex characters.
        assertTrue(String.valueOf(context.get("_dnaid")).matches("[0-9a-f]{64}"));
        // The device id goes back to SdkManager.
        assertEquals(oaid, SdkManager.getInstance().getDeviceID());
        // The last entry the server recorded must have been answered with code 200.
        assertEquals(200, AnalyticsServer.received.get(AnalyticsServer.received.size() - 1).code);
    }

    @Test
    public void eventsDoNotWaitOutTapDbsRetryPause() throws InterruptedException {
        // TapDB's login event is refused while the servers are down: its worker waits 5 s before the next try.
        GameServer.stop();
        // Only the TapTap listener is called, so only the TapDB side is held in its retry pause
        // while TrackingIO is not involved.
        for (StatEventListener stat : StatEventDispatcher.getInstance().listeners) {
            if (stat instanceof TapTapStatSdkDelegate) ((TapTapStatSdkDelegate) stat).onStatLogin("role6");
        }
        Thread.sleep(1000);
        GameServer.start();
        PGSdkHelper.reportLogin("role7");
        long sent = System.currentTimeMillis();
        request("loggedin", 1);
        // The 3000 ms bound is below the 5 s pause. This fails if the loggedin send waited behind
        // the refused TapDB event.
        assertTrue(System.currentTimeMillis() - sent < 3000);
        // TapDB's own retry still delivers its user_login later, within 15 s.
        assertTrue(until(() -> !AnalyticsServer.bodies(AnalyticsServer.TAPDB_PORT, "name", "user_login").isEmpty(), 15000));
    }

    @Test
    public void adEventsCarryTheLastRegisteredOrLoggedInAccount() {
        SdkManager.getInstance().onVideoShow("8");
        JSONObject show = request("adshow", 1);
        // With no account yet, who is "unknown". Only the show event carries _fill.
        assertEquals("unknown", show.getString("who"));
        assertEquals("8", show.getJSONObject("context").getString("_adPlatform"));
        assertEquals("1", show.getJSONObject("context").getString("_fill"));

        PGSdkHelper.reportRegister("acc9");
        request("register", 1);
        // The click follows a register, so it carries that account, and it has no _fill key.
        SdkManager.getInstance().onVideoClick("8");
        JSONObject click = request("adclick", 1);
        assertEquals("acc9", click.getString("who"));
        assertEquals("rewarded-video", click.getJSONObject("context").getString("_adId"));
        assertFalse(click.getJSONObject("context").containsKey("_fill"));

        PGSdkHelper.reportLogin("role7");
        request("loggedin", 1);
        SdkManager.getInstance().onVideoShow("8");
        // After a later login the role id replaces the registered account: the last of the two
        // calls wins.
        assertEquals("role7", request("adshow", 2).getString("who"));
    }
}
