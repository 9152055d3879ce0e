/*
 * Checks the reports that the ximi_stat and ximi_bug delegates send to GameServer. The open report
 * goes out once after the agreement, funnel and game-time reports need a logged-in role, and an
 * error report carries file, line, message, stack and device fields. received waits for exactly
 * one request of a kind, asserts a zero result code, and returns its parameters.
 */
package com.velrofen.sdk;

import android.os.Build;

import org.cocos2dx.lib.PGSdkHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import app.util.PrefsStore;
import game.GameTest;
import stubs.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The own stat (ximi_stat) and error (ximi_bug) reports, as the stat and error servers receive them. */
public class XMStatSdkDelegateTest extends GameTest {
    @Before
    public void start() {
        GameServer.start();
        startApp();
    }

    @After
    public void stop() {
        GameServer.stop();
    }

    static Map<String, String> received(String m) {
        // Because it waits for exactly one, the check also proves that earlier reports of the same
        // kind were dropped.
        assertTrue(m, until(() -> GameServer.received(m).size() == 1, 5000));
        GameServer.Request request = GameServer.received(m).get(0);
        assertEquals(m, 0, request.code); // signed, with the product's pid and psec
        return request.params;
    }

    @Test
    public void openOnceThenRoleGatedReports() {
        // This is sent before the agreement and login, so it is expected to be dropped too.
        PGSdkHelper.reportFunnel("v1", "f1", "step1", 1);
        SdkManager.getInstance().onXYAgree();
        assertEquals("1", received("stat_open").get("channel_id"));
        // open_send turns "1" once the open report is sent. The extra onOpen is then expected to
        // send nothing, as the final count of 1 checks.
        assertTrue(until(() -> "1".equals(PrefsStore.getInstance().get("open_send", "0")), 3000));
        SdkManager.getInstance().onOpen();
        // a funnel report needs the role: the one before login was dropped
        PGSdkHelper.reportFunnel("v1", "f1", "step2", 2);
        PGSdkHelper.reportLogin("10020003");
        PGSdkHelper.reportFunnel("v1", "f1", "step3", 3);
        Map<String, String> funnel = received("stat_funnel");
        assertEquals("10020003", funnel.get("uid"));
        // For the role 10020003, the report is expected to carry sub_zone_id 3 and zone_id 1.
        assertEquals("3", funnel.get("sub_zone_id"));
        assertEquals("step3", funnel.get("funnel_item_code"));
        assertEquals("1", funnel.get("zone_id"));
        PGSdkHelper.reportGameTime(60);
        assertEquals("60", received("stat_game_time").get("secs"));
        assertEquals(1, GameServer.received("stat_open").size());
    }

    @Test
    public void errorReportFields() {
        SdkManager.getInstance().onXYAgree();
        received("stat_open"); // the agreement has reached every delegate
        PGSdkHelper.reportError("main.js", "12", "boom", "at main.js:12");
        Map<String, String> error = received("stat_client_error");
        assertEquals("main.js", error.get("file"));
        assertEquals("12", error.get("line"));
        assertEquals("boom", error.get("msg"));
        assertEquals("at main.js:12", error.get("stack"));
        // The device type is the device brand, and the version and channel come from the shipped
        // config.
        assertEquals(Build.BRAND, error.get("device_type"));
        assertEquals("1.0.0", error.get("version"));
        assertEquals("1", error.get("channel_id"));
    }
}
