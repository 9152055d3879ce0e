/*
 * Drives the vivo account flow from PGSdkHelper calls to the callbacks that ShadowSdkCallback
 * records and to the requests GameServer receives. Each test starts with init finished and nobody
 * logged in, against a freshly started GameServer. The cases cover login and the user kept for a
 * vivo account, logout and account switch, server and network failures, a cancelled sign-in, the
 * exit dialog, and role data forwarded to the vivo command client.
 */
package com.velrofen.ximi;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velrofen.sdk.SdkManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.open.VivoUnionSDK;

import app.sdk.DialogUtil;
import game.GameTest;
import game.ShadowSdkCallback;
import org.cocos2dx.lib.PGSdkHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.AnalyticsServer;
import stubs.server.GameServer;

import static org.junit.Assert.*;

/** vivo account: login, logout, switch account, exit and role data, from the game's calls to its callbacks. */
public class AccountFlowTest extends GameTest {
    @Before
    public void init() {
        // The init state is reset before the server starts, so initToFinished runs the whole chain
        // again instead of seeing an earlier test's finished init.
        resetInitState();
        GameServer.start();
        initToFinished();
    }

    @After
    public void stopServer() {
        GameServer.stop();
    }

    @Test
    public void loginSignsInWithVivoAndKeepsTheServerUser() {
        assertFalse(PGSdkHelper.isLogin());
        login();
        GameServer.Request request = GameServer.received("vivo").get(0);
        GameServer.User user = GameServer.users.get(request.params.get("open_id"));
        // The vivo request is expected to carry a 32-character token, and its open_id keys the
        // user the server kept.
        assertEquals(32, request.params.get("token").length());
        assertTrue(PGSdkHelper.isLogin());
        assertEquals(user.uid, PGSdkHelper.getUserID());
        assertEquals(user.uid32, PGSdkHelper.getUserID32());
        assertEquals(user.secret, PGSdkHelper.getUserSecret());
        assertEquals("", PGSdkHelper.getUserAvatar());
        assertEquals("xm", SdkManager.getInstance().getAccountSystemName());
        assertFalse(PGSdkHelper.checkIsTryAccount(true));
        assertNull(DialogUtil.loadingDialog);
        // A new user's reply reaches the stat listeners as a registration (TrackingIO's is sent on).
        assertTrue(until(() -> AnalyticsServer.bodies(AnalyticsServer.TRACKINGIO_PORT, "what", "register").size() == 1, 5000));
        assertEquals(String.valueOf(user.uid), AnalyticsServer.bodies(AnalyticsServer.TRACKINGIO_PORT, "what", "register").get(0).getString("who"));
        // The same vivo account signs in to the same user again.
        login();
        assertEquals(user.uid, PGSdkHelper.getUserID());
        // One vivo account maps to one server user, so the second login adds no user.
        assertEquals(1, GameServer.users.size());
    }

    @Test
    public void logoutAndSwitchAccountEndTheSession() {
        login();
        long uid = PGSdkHelper.getUserID();
        assertTrue(PGSdkHelper.logout());
        assertTrue(until(() -> ShadowSdkCallback.calls.contains("logoutFinish true"), 5000));
        assertFalse(PGSdkHelper.isLogin());
        // The server marks the user offline on logout.
        assertFalse(GameServer.users.values().iterator().next().online);
        assertEquals(String.valueOf(uid), GameServer.received("logout").get(0).params.get("uid"));
        // Logged out, a second logout sends nothing.
        PGSdkHelper.logout();
        settle();
        assertEquals(1, GameServer.received("logout").size());

        login();
        // Switching account ends the session in the same way as logout, with logoutFinish true and
        // isLogin false.
        assertTrue(PGSdkHelper.switchAccount());
        assertTrue(until(() -> ShadowSdkCallback.calls.contains("logoutFinish true"), 5000));
        assertFalse(PGSdkHelper.isLogin());
        login();
        assertTrue(PGSdkHelper.isLogin());
    }

    @Test
    public void serverErrorShowsItsMessageAndNetworkFailureFailsLogin() {
        // With the wrong secret, the server's error message is shown as a toast and no successful
        // login is reported.
        config.ProductConfig.getInstance().productSecret = "wrong-secret";
        assertTrue(PGSdkHelper.login());
        assertTrue(until(() -> GameServer.received("vivo").size() == 1 && "invalid appkey".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(PGSdkHelper.isLogin());
        assertFalse(ShadowSdkCallback.calls.toString(), ShadowSdkCallback.calls.contains("loginFinish true"));

        // With the server stopped, login reports loginFinish false and shows the network error
        // text.
        GameServer.stop();
        ShadowSdkCallback.calls.clear();
        assertTrue(PGSdkHelper.login());
        assertTrue(until(() -> ShadowSdkCallback.calls.contains("loginFinish false"), 5000));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertFalse(PGSdkHelper.isLogin());
    }

    @Test
    public void cancelledSignInClosesTheLoadingDialog() {
        // The sign-in is cancelled on the vivo side, so the loading dialog is closed, no callback
        // fires and no server request is sent.
        VivoUnionSDK.cancelNextLogin();
        assertTrue(PGSdkHelper.login());
        settle();
        assertNull(DialogUtil.loadingDialog);
        assertTrue(ShadowSdkCallback.calls.isEmpty());
        assertTrue(GameServer.received("vivo").isEmpty());
    }

    @Test
    public void exitCancelReturnsToTheGameAndRoleDataReachesVivo() {
        PGSdkHelper.exitGame();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button only dismisses the exit dialog, and the game keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(dialog.isShowing());

        login();
        PGSdkHelper.setGameData("role_id", "77");
        PGSdkHelper.setGameData("role_level", "12");
        PGSdkHelper.setGameData("role_name", "Hero");
        PGSdkHelper.setGameData("sub_zone_id", "3");
        PGSdkHelper.setGameData("sub_zone_name", "S3");
        PGSdkHelper.uploadGameData();
        // The role fields set one by one must reach the last RoleInfoReportCommand unchanged.
        RoleInfoReportCommand report = CommandClient.getInstance().last(RoleInfoReportCommand.class);
        assertEquals("77 12 Hero 3 S3", report.roleInfo.roleId + " " + report.roleInfo.roleLevel + " " + report.roleInfo.roleName
                + " " + report.roleInfo.serviceAreaId + " " + report.roleInfo.serviceAreaName);
    }
}
