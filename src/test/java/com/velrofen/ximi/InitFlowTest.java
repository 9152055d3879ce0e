/*
 * Covers the init chain from showInit to the initFinish callback. XMInitActivity fetches the
 * parameters from GameServer (get_param). XMCheckXYActivity then gates on the agreement unless it
 * was already given, and the update check follows. Each test resets the init state and starts a
 * fresh GameServer, and screen, click and text inspect the activities started along the way. Other
 * cases check the agreement and privacy pages, the review-state version comparison, and when the
 * update screen opens.
 */
package com.velrofen.ximi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.sdk.SdkUtil;
import com.velrofen.sdk.SdkManager;
import com.velrofen.sdk.delegate.VivoSdkDelegate;
import com.velrofen.ximi.product.activity.XMInitActivity;
import com.velrofen.ximi.update.activity.XMUpdateActivity;
import com.velrofen.ximi.xy.activity.XMCheckXYActivity;
import com.velrofen.ximi.xy.activity.XMXYActivity;
import com.vivo.unionsdk.action.UnionManager;

import config.ConfigHolder;
import game.GameTest;
import game.ShadowSdkCallback;
import org.cocos2dx.lib.PGSdkHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.GameServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The init chain from the game's showInit to its init-finished callback, and the branches it rests on. */
public class InitFlowTest extends GameTest {
    @Before
    public void clearInit() {
        resetInitState();
        GameServer.start();
    }

    @After
    public void stopServer() {
        GameServer.stop();
    }

    @Test
    public void showInitRunsTheChainToInitFinished() {
        startApp();
        assertTrue(PGSdkHelper.showInit());
        Activity init = screen(XMInitActivity.class);
        Activity gate = screen(XMCheckXYActivity.class);
        // The init screen finishes itself once the agreement gate opens.
        assertTrue(init.isFinishing());
        // The intro page links the product server's agreement, privacy and SDK pages; it goes to the
        // WebView as a plain string, so its "#" colours and Chinese text are not read as URL syntax.
        String intro = shadowOf(((android.webkit.WebView) gate.findViewById(SdkUtil.getIdResId("ximi_webview_xy")))).getLastLoadDataWithBaseURL().data;
        // The intro must contain no "{", so every template placeholder must have been filled in.
        assertTrue(intro, intro.contains(SdkUtil.getAgreementUrl()) && intro.contains("/sdk.do?m=sdks&pid=") && !intro.contains("{"));
        assertTrue(intro.contains("color:#333") && intro.contains("欢迎进入游戏"));
        assertFalse(SdkManager.getInstance().isAgreeXy());
        // the screen is laid out at its design width: 360dp span the screen in portrait
        int width = gate.getResources().getDisplayMetrics().widthPixels;
        // 44 design units are scaled by the screen width over 360 and rounded. For example, 1080
        // px gives 44 * 3 = 132 px.
        assertEquals((int) (44 * width / 360f + 0.5f), gate.findViewById(SdkUtil.getIdResId("ximi_notch_layout")).getLayoutParams().height);
        click(gate, "ximi_btn_agree");
        assertTrue(until(() -> ShadowSdkCallback.calls.contains("initFinish true"), 5000));
        assertTrue(SdkManager.getInstance().isAgreeXy());
        // Agreeing completes the vivo delegate's init and registers the union manager's callbacks.
        assertTrue(VivoSdkDelegate.mIsInit);
        assertTrue(UnionManager.isInitialized(UnionManager.getInstance()));
        assertFalse(UnionManager.getCallbackMap(UnionManager.getInstance()).isEmpty());
        // The product getters answer from the parameters the server sent.
        assertEquals("1.0.0", SdkManager.getInstance().getOnlinePackageVersion());
        assertEquals("com.velrofen.vivo", PGSdkHelper.getPackageParam("package_name"));
        assertTrue(SdkManager.getInstance().getUpdateUrl().startsWith("http://127.0.0.1:20003/"));
        // The parameters are fetched exactly once in the whole chain.
        assertEquals(1, GameServer.received("get_param").size());
    }

    @Test
    public void paramFailureShowsErrorAndTapRetries() {
        // The server is down before the start, so the parameter fetch fails.
        GameServer.stop();
        startApp();
        PGSdkHelper.showInit();
        Activity init = screen(XMInitActivity.class);
        assertTrue(until(() -> ShadowSdkCallback.calls.contains("initFinish false"), 5000));
        assertEquals("初始化失败 网络错误, 点击重试", text(init, "ximi_init_text"));
        GameServer.start();
        // Tapping the layout restarts the fetch. The server is back, so the chain goes on to the
        // gate.
        click(init, "ximi_init_layout");
        assertEquals("正在初始化...", text(init, "ximi_init_text"));
        screen(XMCheckXYActivity.class);
    }

    @Test
    public void disagreeOffersReopenAndAgreedSkipsTheGate() {
        startApp();
        PGSdkHelper.showInit();
        screen(XMInitActivity.class);
        Activity gate = screen(XMCheckXYActivity.class);
        click(gate, "ximi_btn_not_agree");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(SdkUtil.getString("ximi_xy_1"), shadowOf(dialog).getMessage().toString());
        // The positive button on the refusal dialog reopens the gate, where agreeing still
        // finishes init.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        click(screen(XMCheckXYActivity.class), "ximi_btn_agree");
        assertTrue(until(() -> ShadowSdkCallback.calls.contains("initFinish true"), 5000));

        // Once agreed, a new start goes from the parameters straight to the update check.
        resetInitState();
        ShadowSdkCallback.calls.clear();
        startApp();
        PGSdkHelper.showInit();
        screen(XMInitActivity.class);
        assertTrue(until(() -> ShadowSdkCallback.calls.contains("initFinish true"), 5000));
        // No gate or other screen follows the init screen.
        assertNull(nextScreen());
    }

    @Test
    public void agreementAndPrivacyPagesComeFromTheProductServer() {
        startApp();
        PGSdkHelper.showAgreement();
        Activity page = screen(XMXYActivity.class);
        assertEquals("用户协议", text(page, "ximi_notch_text"));
        String url = shadowOf(((android.webkit.WebView) page.findViewById(SdkUtil.getIdResId("ximi_webview_xy")))).getLastLoadedUrl();
        // The page URL joins the product server's base, pid 1001 and the package id.
        assertEquals("http://127.0.0.1:20003/sdk.do?m=agreement&pid=1001&package_id=" + SdkManager.getInstance().getPackageID(), url);
        // After the back button, the privacy page opens in the same activity with its own title.
        click(page, "ximi_btn_ret");
        PGSdkHelper.showPrivacy();
        assertEquals("隐私政策", text(screen(XMXYActivity.class), "ximi_notch_text"));
    }

    @Test
    public void reviewStateComparesTheAppsVersionWithATwoPartName() {
        startApp();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.velrofen.vivo").versionName = "1.0";
        java.util.Map<String, String> params = ConfigHolder.getInstance().config.values;
        params.put("review_state", "1");
        params.put("review_version", "1.0.0.1");
        assertTrue(PGSdkHelper.isInReview());
        params.put("review_version", "1.0.1.0");
        assertFalse(PGSdkHelper.isInReview());
    }

    @Test
    public void updateScreenOpensOnlyWhenANewerVersionIsDue() {
        startApp();
        SdkManager sdk = SdkManager.getInstance();
        java.util.Map<String, String> params = ConfigHolder.getInstance().config.values;
        VivoSdkDelegate vivo = (VivoSdkDelegate) account2.AccountManager.getInstance().accountSystem;
        // Init is run directly, and the activity it starts is consumed so that nextScreen below
        // sees only screens opened by checkUpdate.
        vivo.doInit();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // Versions compare by their first three parts: 1.0.9 < 1.0.10 < 1.1.0.
        assertTrue(SdkUtil.parseVersionCode("1.0.9") < SdkUtil.parseVersionCode("1.0.10"));
        assertTrue(SdkUtil.parseVersionCode("1.0.10") < SdkUtil.parseVersionCode("1.1.0.5"));

        // Newer version online but update type 0: no screen, init goes on.
        params.put("package_version", "1.1.0");
        params.put("update_path", "http://127.0.0.1:20003/download/game.apk");
        params.put("update_type", "0");
        sdk.checkUpdate();
        settle();
        assertNull(nextScreen());
        assertEquals("[initFinish true]", ShadowSdkCallback.calls.toString());

        // Update type 2 and a newer version: the optional update screen, whose cancel goes on.
        VivoSdkDelegate.mIsInit = false;
        ShadowSdkCallback.calls.clear();
        params.put("update_type", "2");
        sdk.checkUpdate();
        settle();
        Activity update = screen(XMUpdateActivity.class);
        assertEquals("发现新版本 1.1.0，是否立即更新？", text(update, "ximi_text_update_msg"));
        assertEquals(View.VISIBLE, update.findViewById(SdkUtil.getIdResId("ximi_btn_cancel")).getVisibility());
        assertTrue(ShadowSdkCallback.calls.isEmpty());
        click(update, "ximi_btn_cancel");
        assertEquals("[initFinish true]", ShadowSdkCallback.calls.toString());
        assertTrue(VivoSdkDelegate.mIsInit);

        // Below min_version the update is forced: type 1, no cancel or close; update opens the URL.
        ShadowSdkCallback.calls.clear();
        params.put("update_type", "0");
        // A min_version of 1.0.5 is above the installed 1.0.0. This forces type 1 even though
        // update_type is 0.
        params.put("min_version", "1.0.5");
        sdk.checkUpdate();
        settle();
        assertEquals(1, sdk.getUpdateType());
        update = screen(XMUpdateActivity.class);
        assertEquals(View.GONE, update.findViewById(SdkUtil.getIdResId("ximi_btn_cancel")).getVisibility());
        assertEquals(View.GONE, update.findViewById(SdkUtil.getIdResId("ximi_btn_close")).getVisibility());
        click(update, "ximi_btn_update");
        // The update button opens update_path as the intent's data, and no init callback fires.
        assertEquals("http://127.0.0.1:20003/download/game.apk", shadowOf(update).getNextStartedActivity().getData().toString());
        assertTrue(ShadowSdkCallback.calls.isEmpty());
    }
}
