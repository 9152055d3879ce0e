/*
 * Checks what the game's customer-service calls hand to the support screen. PGSdkHelper's tag,
 * attribute, showKf and showFaq calls go through XimiKfDelegate and KfManager, and the resulting
 * AlertDialog's title names the entrance. Its message lists the app config, language, user, server
 * id and a custom-data JSON. The user name and server id come from attributes when these are given
 * and otherwise fall back to the user id and "0"; with use_help "0" showKf gives only a toast.
 */
package com.velrofen.ximi.kf.delegate;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrofen.sdk.SdkManager;

import app.support.KfManager;
import game.GameTest;
import org.cocos2dx.lib.PGSdkHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.GameServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The game's customer-service calls, from PGSdkHelper to what the support SDK (AIHelp stand-in) is given. */
public class XimiKfDelegateTest extends GameTest {
    /**
     * Attribute keys the delegate treats specially: the second test shows that the first sets the
     * user name and the second sets the server part of the server id.
     */
    static final String ROLE_NAME = "\u7459\u6395\u58ca\u935a\ufffd";
    static final String SERVER = "\u5a4a\u6c2d\u6e47ID";

    @Before
    public void startServer() {
        resetInitState();
        GameServer.start();
    }

    @After
    public void stopServer() {
        GameServer.stop();
    }

    /** The support screen's text, after the game's showKf/showFaq calls have run on the UI thread. */
    static String supportScreen(String entrance) {
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no support screen", dialog);
        assertEquals("Support: " + entrance, shadowOf(dialog).getTitle().toString());
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void showKfAfterAgreementAndLoginGivesTheUserConfig() {
        initToFinished();
        login();

        PGSdkHelper.addTagKf("vip");
        PGSdkHelper.addTagKf("new");
        // The repeated "vip" is kept once, in first-insertion order, which gives "vip,new".
        PGSdkHelper.addTagKf("vip");
        PGSdkHelper.addAttrKf("level", "30");
        PGSdkHelper.showKf();
        String text = supportScreen("help");
        long uid = SdkManager.getInstance().getUserID();
        assertTrue(uid > 0);
        assertTrue(text, text.startsWith("app: local_aihelp_key / local_aihelp_app @ aihelp.local\nlanguage: zh-CN\n"));
        // No role name or server attribute: the name comes from the user id, the server is "0".
        assertTrue(text, text.contains("user id: " + uid + "\nuser name: xm" + Long.toString(uid, 32)
                + "\nserver id: " + SdkManager.getInstance().getZoneID() + "_0\n"));
        // 13 is the length of "custom data: ", so the rest of the message is parsed as JSON.
        JSONObject data = JSON.parseObject(text.substring(text.indexOf("custom data: ") + 13));
        assertEquals("vip,new", data.getString("userTags"));
        assertEquals("30", data.getString("level"));
        assertEquals("com.velrofen.vivo", data.getString("\u9356\u546d\u6095"));
        assertEquals("[1]\u793a\u4f8bApp", data.getString("\u5a13\u72bb\u4ebe\u935a\ufffd"));
        assertEquals("cn", data.getString("\u7487\ue161\u2588"));

        PGSdkHelper.showFaq("faq_12");
        // For a FAQ the entrance in the title is the id passed in.
        supportScreen("faq_12");
    }

    @Test
    public void roleNameAndServerAttributesNameTheUser() {
        startApp();
        // Only agreement is given here, with no login, yet the attributes still name the user and
        // server.
        SdkManager.getInstance()._onXYAgree();
        PGSdkHelper.addAttrKf(ROLE_NAME, "Alice");
        PGSdkHelper.addAttrKf(SERVER, "s3");
        PGSdkHelper.showKf();
        String text = supportScreen("help");
        assertTrue(text, text.contains("user name: Alice\nserver id: " + SdkManager.getInstance().getZoneID() + "_s3\n"));
    }

    @Test
    public void withoutUseHelpShowKfOnlySaysItIsClosed() {
        startApp();
        XimiKfDelegate kf = (XimiKfDelegate) KfManager.getInstance().listener;
        // The installed delegate is re-initialised with use_help "0" before agreement; after
        // agreeing, KfManager stays disabled.
        kf.init(JSON.parseObject("{\"params\":{\"aihelp_key\":\"k\",\"aihelp_app_id\":\"a\",\"aihelp_domain\":\"d\",\"use_help\":\"0\"}}"));
        SdkManager.getInstance()._onXYAgree();
        assertFalse(KfManager.getInstance().enabled);
        PGSdkHelper.showKf();
        settle();
        assertEquals("客服暂未开放", ShadowToast.getTextOfLatestToast());
        // No support dialog appears, only the toast saying service is not open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
