/*
 * Drives in-game purchases through PGSdkHelper and checks every party afterwards: the verify,
 * order and check_order requests on GameServer, the pending-order list in shared prefs, toasts and
 * dialogs, the completed orders in UnionManager, and the callbacks the game gets through
 * ShadowSdkCallback. Each test starts logged in with item 1 registered, and picks the pay result
 * with setNextPayResult before buying. The last test simulates a restart by resetting init state
 * and logging in again while the prefs survive, so checkIaps can settle an order paid while the
 * game was not listening.
 */
package com.velrofen.ximi;

import android.content.Context;

import com.velrofen.sdk.SdkManager;
import com.vivo.unionsdk.action.UnionManager;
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
import stubs.server.GameServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Purchases: verify with the cash server, vivo pay (unpaid unless the test says), pending orders and checkIaps. */
public class PurchaseFlowTest extends GameTest {
    @Before
    public void loggedIn() {
        // Reset state comes first so nothing from the previous test leaks in; the order and
        // request counts asserted below assume a fresh server each test.
        resetInitState();
        GameServer.start();
        startLoggedIn();
    }

    @After
    public void stopServer() {
        GameServer.stop();
    }

    static void startLoggedIn() {
        initToFinished();
        login();
        // Only item 1 is registered; a test buying another id gets no registration unless it adds
        // one itself.
        PGSdkHelper.registerIap(1, "60 Gems", 0, "6.00", "", "sku_gems_60", "¥6", 0, 0);
        // Clearing after login leaves only purchase callbacks in the list, which lets tests
        // compare it exactly.
        ShadowSdkCallback.calls.clear();
    }

    static String verifyList() {
        // Null until the SDK first writes the list; while orders are pending it holds their ids
        // joined by commas, and once they settle it is the empty string.
        return SdkManager.getInstance().getContext().getSharedPreferences("xm_cache", Context.MODE_PRIVATE).getString("verify_list", null);
    }

    static void buy(int itemId, String expected) {
        PGSdkHelper.buyIap(itemId, 1, 600, "Hero", 8, "cb");
        // Passes once any callback starts with expected, so "iapCancel 1" matches longer lines
        // too; polls up to 5000 ms and prints the whole list on failure.
        assertTrue(ShadowSdkCallback.calls.toString(), until(() -> ShadowSdkCallback.calls.stream().anyMatch(c -> c.startsWith(expected)), 5000));
    }

    @Test
    public void unpaidPurchaseIsCancelledAndDropped() {
        buy(1, "iapCancel 1");
        GameServer.Request verify = GameServer.received("verify").get(0);
        assertEquals(GameServer.CASH_PORT, verify.port);
        assertEquals(0, verify.code);
        assertEquals(String.valueOf(PGSdkHelper.getUserID()), verify.params.get("uid"));
        // The server order exists even though no payment was taken; only the local pending list is
        // emptied.
        assertEquals(1, GameServer.orders.size());
        assertEquals("", verifyList());
        assertNull(DialogUtil.loadingDialog);
        assertEquals("支付已经取消", ShadowToast.getTextOfLatestToast());
        assertTrue(UnionManager.getInstance().completedOrders.isEmpty());
        assertFalse(ShadowSdkCallback.calls.toString(), ShadowSdkCallback.calls.toString().contains("iapSuccess"));
    }

    @Test
    public void paidPurchaseReachesTheGame() {
        VivoUnionSDK.setNextPayResult(0);
        buy(1, "iapSuccess");
        String orderId = GameServer.orders.keySet().iterator().next();
        assertEquals("[iapSuccess 1 " + orderId + "]", ShadowSdkCallback.calls.toString());
        assertEquals(1, UnionManager.getInstance().completedOrders.size());
        assertEquals("", verifyList());
        assertNull(DialogUtil.loadingDialog);
    }

    @Test
    public void serverRefusalAndUnregisteredItemFail() {
        PGSdkHelper.registerIap(9, "Unknown", 0, "1.00", "", "sku_9", "¥1", 0, 0);
        buy(9, "iapFail 9");
        // Item 9 is known locally, so the request reaches the server, which refuses it with 10401;
        // the dialog shows that code and the server's message.
        assertEquals(10401, GameServer.received("verify").get(0).code);
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
        assertEquals("[10401] unknown item 9", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertTrue(GameServer.orders.isEmpty());

        // Item 5 was never registered: it fails without another verify request, so the count stays
        // at one.
        buy(5, "iapFail 5");
        assertEquals(1, GameServer.received("verify").size());
    }

    @Test
    public void pendingOrdersSurviveARestartAndCheckIapsSettlesThem() throws InterruptedException {
        VivoUnionSDK.setNextPayResult(-100);
        PGSdkHelper.buyIap(1, 1, 600, "Hero", 8, "cb");
        assertTrue(until(() -> "未知状态，请查询订单".equals(ShadowToast.getTextOfLatestToast()), 5000));
        String unknown = GameServer.orders.keySet().iterator().next();
        // vivo pays the second order and tells the cash server, but the app ends before the game hears.
        VivoUnionSDK.setNextPayResult(0);
        PGSdkHelper.buyIap(1, 1, 600, "Hero", 8, "cb");
        // Both ids must be in the prefs before going on, because the restart below reloads them
        // from there.
        assertTrue(until(() -> GameServer.orders.size() == 2 && verifyList().split(",").length == 2, 5000));
        String paid = GameServer.orders.keySet().stream().filter(id -> !id.equals(unknown)).findFirst().get();
        // Polls up to 250 × 20 ms = 5 s for the server to mark the second order paid.
        for (int i = 0; i < 250 && !GameServer.orders.get(paid).paid; i++) Thread.sleep(20);
        assertTrue(GameServer.orders.get(paid).paid);
        assertTrue(ShadowSdkCallback.calls.isEmpty());

        // The app starts again: the pending list comes back from the prefs.
        resetInitState();
        // startLoggedIn clears the callback list again, so the exact comparison below sees only
        // what checkIaps produced.
        startLoggedIn();
        PGSdkHelper.checkIaps();
        // Both pending orders are checked; the one left in an unknown state yields no callback, so
        // only the paid order's success reaches the game.
        assertTrue(until(() -> "".equals(verifyList()) && GameServer.received("check_order").size() == 2, 5000));
        settle();
        assertEquals("[iapSuccess 1 " + paid + "]", ShadowSdkCallback.calls.toString());
    }
}
