package com.velrofen.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.GameTest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends GameTest {
    @Test
    public void launcherStartsTheSdkWithTheShippedAssets() {
        startApp();
        assertEquals("1", com.velrofen.sdk.SdkManager.getInstance().getChannel());
        assertEquals("{ximi_product=product, ximi_xy=xy, ximi_update=update, ximi_anti=anti, vivo=account,cash, ximi_kf=kf, "
                + "ximi_ads_core=ads, ximi_stat=stat, taptap_stat=stat, trackingio=stat, ximi_bug=bug}", delegates().toString());
    }

    @Test
    public void glViewHoldsItsEventsWhileTheActivityIsStopped() {
        ActivityController<AppActivity> app = startApp();
        boolean[] ran = {false};
        app.pause().stop();
        app.get().runOnGLThread(() -> ran[0] = true);
        settle();
        assertEquals(false, ran[0]);
        app.start();
        settle();
        assertTrue(ran[0]);
    }
}
