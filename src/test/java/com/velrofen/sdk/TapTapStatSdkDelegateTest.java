/*
 * Checks that the analytics layer turns the game's stat calls and the activity lifecycle into JSON
 * bodies posted to AnalyticsServer on TAPDB_PORT. Each test clears the static Analytics and
 * PrefCache state and starts GameServer. It then drives either startApp with the agreement or
 * Analytics.init directly. The helpers events and props poll the received bodies until enough have
 * arrived. The cases cover login events, a send retried after the server was down, session timing
 * across two activities, and durations stored in SharedPreferences from an earlier run.
 */
package com.velrofen.sdk;

import android.app.Activity;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import analytics.Analytics;
import analytics.PrefCache;
import game.GameTest;
import org.cocos2dx.lib.PGSdkHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.AnalyticsServer;
import stubs.server.GameServer;

import java.util.List;

import static org.junit.Assert.*;

/** TapDB: the game's stat calls and the session timing reach the TapDB stand-in as events. */
public class TapTapStatSdkDelegateTest extends GameTest {
    /**
     * These singletons are static and outlive a test. Without nulling them, the next init would
     * reuse the userState and sessionTracker of an earlier test, and its device_login would not be
     * sent again.
     */
    @Before
    public void resetTapDb() {
        Analytics.instance = null;
        Analytics.userState = null;
        Analytics.sessionTracker = null;
        PrefCache.instance = null;
        GameServer.start();
    }

    @After
    public void stopServer() {
        GameServer.stop();
    }

    /**
     * Polls for up to 10000 ms until at least count bodies match field=value, then reads the list
     * once more. The result can hold more than count entries, in the order the server recorded
     * them. On timeout the failure message reads like "user_login x2".
     */
    static List<JSONObject> events(String field, String value, int count) {
        assertTrue(value + " x" + count, until(() -> AnalyticsServer.bodies(AnalyticsServer.TAPDB_PORT, field, value).size() >= count, 10000));
        return AnalyticsServer.bodies(AnalyticsServer.TAPDB_PORT, field, value);
    }

    /**
     * Waits for one matching body and returns the properties object of the first one.
     */
    static JSONObject props(String field, String value) {
        return events(field, value, 1).get(0).getJSONObject("properties");
    }

    @Test
    public void loginAfterAgreementSendsUserLoginAndServerEvents() {
        startApp();
        SdkManager.getInstance().onXYAgree();
        // The client id comes from the shipped config, and device_login is only expected once the
        // agreement has been given.
        assertEquals("local_tapdb_client", events("name", "device_login", 1).get(0).getString("client_id"));

        // The assertions below expect the id 1020304 to give playerinfo and first_open_id 1020304,
        // and current_server and first_server 304.
        PGSdkHelper.reportLogin("1020304");
        JSONObject login = events("name", "user_login", 1).get(0);
        assertEquals("1020304", login.getString("user_id"));
        assertEquals("1020304", login.getJSONObject("properties").getString("playerinfo"));
        assertEquals(SdkManager.getInstance().getChannel(), login.getJSONObject("properties").getString("channel"));
        // The two update bodies arrive in a fixed order: the login type first, then the server.
        List<JSONObject> updates = events("type", "update", 2);
        assertEquals("none", updates.get(0).getJSONObject("properties").getString("current_login_type"));
        assertEquals("304", updates.get(1).getJSONObject("properties").getString("current_server"));
        List<JSONObject> firsts = events("type", "initialise", 2);
        assertEquals("1020304", firsts.get(0).getJSONObject("properties").getString("first_open_id"));
        assertEquals("304", firsts.get(1).getJSONObject("properties").getString("first_server"));
        // first_* values go out once: a second login sends no further initialise event.
        PGSdkHelper.reportLogin("1020304");
        events("name", "user_login", 2);
        events("type", "update", 4);
        // This counts all initialise bodies at the moment user_login x2 and update x4 have
        // arrived. The total of three includes the two first_* bodies checked above, so any body
        // added by the second login makes it fail.
        assertEquals(3, AnalyticsServer.bodies(AnalyticsServer.TAPDB_PORT, "type", "initialise").size());
    }

    @Test
    public void anEventRefusedWhileTheServerIsDownArrivesOnARetry() throws InterruptedException {
        // The server is down before init, so the first device_login post is refused. The 1000 ms
        // sleep lets at least one attempt fail before the restart, and events then waits up to 10
        // s for the retried send.
        GameServer.stop();
        Analytics.init(RuntimeEnvironment.getApplication(), "c1", "ch", "1.0", 1);
        Thread.sleep(1000);
        GameServer.start();
        assertEquals("c1", events("name", "device_login", 1).get(0).getString("client_id"));
    }

    @Test
    public void foregroundTimeSpansActivitySwitchesAndEndsWithTheLastStop() throws InterruptedException {
        // The time is taken before init, so the whole seconds derived from it bound any duration
        // the session reports.
        long begin = System.currentTimeMillis();
        Analytics.init(RuntimeEnvironment.getApplication(), "c1", "ch", "1.0", 1);
        Analytics.userState.userId = "u1";
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Thread.sleep(700);
        // A second screen opens over the first: pausing and stopping the first does not end the session.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        Thread.sleep(700);
        // The first activity has stopped, but the second is still started. For 300 ms no
        // device_play_game may appear.
        assertFalse(until(() -> !AnalyticsServer.bodies(AnalyticsServer.TAPDB_PORT, "name", "device_play_game").isEmpty(), 300));
        second.pause().stop();
        // After two 700 ms sleeps plus overhead this is at least 1. For example, 1450 ms elapsed
        // gives 1, which forces app to be exactly 1.
        long seconds = (System.currentTimeMillis() - begin) / 1000;
        // One report each for the app and the user, in whole seconds, covering both screens.
        int app = props("name", "device_play_game").getIntValue("duration");
        assertTrue(app + " of " + seconds, app >= 1 && app <= seconds);
        JSONObject play = events("name", "play_game", 1).get(0);
        assertEquals("u1", play.getString("user_id"));
        int user = play.getJSONObject("properties").getIntValue("duration");
        // The user id is set only after init, so the user's time can't exceed the app's time.
        assertTrue(user + " of " + seconds, user >= 1 && user <= app);
        // Only the stop of the last activity reports, so exactly one device_play_game body exists.
        assertEquals(1, AnalyticsServer.bodies(AnalyticsServer.TAPDB_PORT, "name", "device_play_game").size());
    }

    @Test
    public void storedDurationsOfTheLastRunAreReportedAtTheNextStart() {
        // The stored times are in milliseconds. For u1, 61000 - 1000 gives 60 s, and for the app,
        // 91000 - 1000 gives 90 s. The app cache is a plain seconds string. The user cache is a
        // JSON array of "<user>_duration_split_<seconds>" entries; here that is u2 with 45.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.velrofen.vivo_app_time", 0);
        prefs.edit().putLong("user_start_time", 1000).putLong("user_end_time", 61000).putString("app_user_id", "u1")
                .putLong("app_start_time", 1000).putLong("app_end_time", 91000)
                .putString("app_duration_cache", "120").putString("user_duration_cache", "[\"u2_duration_split_45\"]").commit();
        Analytics.init(RuntimeEnvironment.getApplication(), "c1", "ch", "1.0", 1);
        // The body derived from the start and end times comes first, and the cached one second.
        List<JSONObject> device = events("name", "device_play_game", 2);
        assertEquals(90, device.get(0).getJSONObject("properties").getIntValue("duration"));
        // Durations kept while offline go out with the first report online.
        assertEquals(120, device.get(1).getJSONObject("properties").getIntValue("duration"));
        List<JSONObject> play = events("name", "play_game", 2);
        assertEquals("u1", play.get(0).getString("user_id"));
        assertEquals(60, play.get(0).getJSONObject("properties").getIntValue("duration"));
        assertEquals("u2", play.get(1).getString("user_id"));
        assertEquals(45, play.get(1).getJSONObject("properties").getIntValue("duration"));
        // They are cleared, so a later start does not report them again.
        assertEquals(-1L, prefs.getLong("user_start_time", 0));
        assertEquals("", prefs.getString("app_duration_cache", null));
    }
}
