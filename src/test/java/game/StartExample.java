/*
 * Runs the app end to end as the game would and prints what happens rather than asserting it. It
 * starts the local game server and the launcher, then calls showInit() and follows every screen
 * that appears, tapping agree where shown. After that it logs in, buys an item and asks for a
 * rewarded video, waiting on ShadowSdkCallback's lines after each step. Echo is on throughout, so
 * each native call is printed as it arrives.
 */
package game;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrofen.sdk.SdkManager;

import org.cocos2dx.lib.PGSdkHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the game-server stand-in, then the app as Android would, plays the game's part by calling
 * PGSdkHelper.showInit(), then login(), a purchase and a rewarded video, and prints the channel, each
 * delegate created with its roles, each screen shown and each call the game receives.
 */
public class StartExample extends GameTest {
    @Test
    public void startsTheApp() {
        // Turned on first so even the calls made during startup are printed.
        ShadowSdkCallback.echo = true;
        stubs.server.GameServer.start();
        System.out.println("== starting the app (Cocos2dxApplication, launcher " + startApp().get().getClass().getName() + ")");
        System.out.println("channel: " + SdkManager.getInstance().getChannel());
        delegates().forEach((name, roles) -> System.out.println("delegate " + name + ": " + roles));
        System.out.println("== game calls PGSdkHelper.showInit() -> " + PGSdkHelper.showInit());
        // Screens follow one another until none comes for a few seconds.
        Activity[] screen = new Activity[1];
        // Each round builds the next started screen; the loop ends once 5 s pass without one.
        while (until(() -> (screen[0] = nextScreen()) != null, 5000)) {
            System.out.println("screen " + screen[0].getClass().getSimpleName() + ": " + texts(screen[0].getWindow().getDecorView()));
            // The user agrees to the agreement when it is asked for.
            View agree = screen[0].findViewById(screen[0].getResources().getIdentifier("ximi_btn_agree", "id", screen[0].getPackageName()));
            // isShown() skips a button that exists but is hidden, or sits in a hidden parent.
            if (agree != null && agree.isShown()) {
                System.out.println("user taps " + texts(agree));
                agree.performClick();
            }
        }
        // A condition that never holds makes until() just run the queue for about 2 s, so late
        // work after the last screen can finish.
        until(() -> false, 2000);
        System.out.println("== game calls PGSdkHelper.login() -> " + PGSdkHelper.login());
        // The result is ignored: if login never finishes, the run goes on and the missing line
        // shows in the final print.
        until(() -> ShadowSdkCallback.calls.contains("loginFinish true"), 5000);
        System.out.println("== game registers item 1 and buys it (vivo pay answers unpaid)");
        PGSdkHelper.registerIap(1, "60 Gems", 0, "6.00", "", "sku_gems_60", "¥6", 0, 0);
        PGSdkHelper.buyIap(1, 1, 600, "Hero", 8, "cb");
        // Waits for whichever purchase outcome comes first: success, cancel or fail.
        until(() -> ShadowSdkCallback.calls.stream().anyMatch(c -> c.startsWith("iap")), 5000);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("== game calls PGSdkHelper.showRewardedVideo(reward, sub1)");
        PGSdkHelper.showRewardedVideo("reward", "sub1");
        // Allows 20 s, four times the wait used for login and purchase.
        until(() -> ShadowSdkCallback.calls.stream().anyMatch(c -> c.startsWith("videoAdsFinish")), 20000);
        // Turned off before the summary so the final list is printed only once.
        ShadowSdkCallback.echo = false;
        System.out.println("== the game received " + ShadowSdkCallback.calls);
        stubs.server.GameServer.stop();
    }

    /**
     * Collects the text of visible, non-empty TextViews depth first; ViewGroups themselves are not
     * checked for visibility, but every TextView found under them is.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
