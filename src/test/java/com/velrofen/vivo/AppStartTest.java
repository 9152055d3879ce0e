/*
 * Checks the app start with the shipped assets and two of its side effects. startApp loads the
 * channel and the delegate map. The language code comes from the default locale and is kept in
 * PrefsStore under "lang". Work queued for the GL thread is held while the activity is stopped and
 * runs once it starts again.
 */
package com.velrofen.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util.PrefsStore;
import game.GameTest;

import java.util.Locale;

import org.cocos2dx.lib.PGSdkHelper;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends GameTest {
    @Test
    public void launcherStartsTheSdkWithTheShippedAssets() {
        startApp();
        assertEquals("1", com.velrofen.sdk.SdkManager.getInstance().getChannel());
        // The map is compared as a string, so the key order and the comma-joined "account,cash"
        // value must match exactly.
        assertEquals("{ximi_product=product, ximi_xy=xy, ximi_update=update, ximi_anti=anti, vivo=account,cash, ximi_kf=kf, "
                + "ximi_ads_core=ads, ximi_stat=stat, taptap_stat=stat, trackingio=stat, ximi_bug=bug}", delegates().toString());
    }

    @Test
    public void langFollowsTheDevicesChineseRegion() {
        Locale.setDefault(Locale.TAIWAN);
        startApp();
        assertEquals("tw", PGSdkHelper.getLang());
        // The code is kept once derived: cleared, it is derived again.
        PrefsStore.getInstance().put("lang", "");
        Locale.setDefault(new Locale("zh", "HK"));
        assertEquals("hk", PGSdkHelper.getLang());
    }

    @Test
    public void glViewHoldsItsEventsWhileTheActivityIsStopped() {
        ActivityController<AppActivity> app = startApp();
        boolean[] ran = {false};
        app.pause().stop();
        app.get().runOnGLThread(() -> ran[0] = true);
        // settle lets pending work run. Even so, the queued runnable must not run until the
        // activity is started again.
        settle();
        assertEquals(false, ran[0]);
        app.start();
        settle();
        assertTrue(ran[0]);
    }
}
