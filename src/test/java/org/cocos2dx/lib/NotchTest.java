/*
 * Checks how screen notches reach the game and the SDK's screens. Tests swap NotchProvider's
 * checker for a given device's provider before startApp() and put the device's own checker back
 * afterwards, together with the notch height saved on BaseDialogActivity. The second test calls
 * OppoNotchProvider directly, before and after setting its system property.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;

import com.velrofen.ximi.xy.activity.XMXYActivity;

import cutout.RectCallback;
import game.EngineTest;
import java.util.ArrayList;
import java.util.List;
import notch.HwNotchProvider;
import notch.NotchChecker;
import notch.NotchProvider;
import notch.OppoNotchProvider;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemProperties;
import ui2.BaseDialogActivity;

public class NotchTest extends EngineTest {
    /**
     * Captured when the test object is built, so restoreDevice() can put it back after a test
     * replaces it.
     */
    private final NotchChecker deviceChecker = NotchProvider.instance.checker;

    @After
    public void restoreDevice() {
        NotchProvider.instance.checker = deviceChecker;
        // A static notch height would otherwise carry into screens built by the next test.
        BaseDialogActivity.notchHeight = 0;
    }

    @Test
    public void gameAndSdkScreensGetTheNotch() {
        // a Huawei phone on Android 8 (its notch API: com.huawei.android.util.HwNotchSizeUtil in the tests)
        NotchProvider.instance.checker = new NotchChecker(new HwNotchProvider());
        startApp();
        Rect notch = Cocos2dxActivity.sNotchRect;
        // The game's string puts 0, the rect's right edge, 80 and its left edge in that order,
        // separated by commas.
        assertEquals("0," + notch.right + ",80," + notch.left, PGSdkHelper.getNotchRect());
        assertEquals(200, notch.width());

        Bundle extras = new Bundle();
        extras.putString("url", "about:blank");
        extras.putString("title", "Privacy");
        // A dialog screen started through BaseDialogActivity also gets the notch.
        BaseDialogActivity.launchActivityWithExtras(XMXYActivity.class, extras);
        Activity screen = nextScreen();
        // The expected bar height is 44 dp in pixels at the screen's density.
        int bar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, screen.getResources().getDisplayMetrics());
        int notchBar = screen.findViewById(screen.getResources().getIdentifier("ximi_notch_layout", "id", screen.getPackageName()))
                .getLayoutParams().height;
        // The notch layout's height must be that bar plus 48 px.
        assertEquals(bar + 48, notchBar);
    }

    @Test
    public void oppoPhoneReportsItsNotchOrNone() {
        Activity app = startApp().get();
        List<List<Rect>> got = new ArrayList<>();
        // With the property unset the provider passes null to the callback.
        new OppoNotchProvider().getCutoutRects(app, (RectCallback) got::add);
        // The property "10,0:90,30" is read as left,top:right,bottom, giving Rect(10, 0 - 90, 30).
        ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "10,0:90,30");
        new OppoNotchProvider().getCutoutRects(app, (RectCallback) got::add);
        assertEquals("[null, [Rect(10, 0 - 90, 30)]]", got.toString());
    }
}
