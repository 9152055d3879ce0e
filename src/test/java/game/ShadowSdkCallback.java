/*
 * Robolectric shadow for SdkCallback's natives. Each native call becomes one line, its name
 * without the nativeOn prefix in lower camel case followed by its arguments separated by spaces,
 * added to the shared calls list. Tests wait on that list through until() and then clear it, and
 * echo makes StartExample print each line as it arrives.
 */
package game;

import com.velrofen.sdk.callback.SdkCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The game's side of SdkCallback's natives: records each call the game receives as a line (and prints it when echo is on). */
@Implements(SdkCallback.class)
public class ShadowSdkCallback {
    /**
     * Read by the test thread inside until() conditions and cleared by GameTest between steps.
     */
    public static final List<String> calls = new ArrayList<>();
    /**
     * Off unless a test sets it.
     */
    public static boolean echo;

    /**
     * Synchronized, so callers on different threads add their lines one at a time.
     */
    static synchronized void got(String line) {
        calls.add(line);
        if (echo) System.out.println("  game <- " + line);
    }

    /**
     * ok is printed as true or false, so tests wait for exact lines such as "initFinish true".
     */
    @Implementation protected static void nativeOnInitFinish(boolean ok) { got("initFinish " + ok); }
    @Implementation protected static void nativeOnLoginFinish(boolean ok) { got("loginFinish " + ok); }
    @Implementation protected static void nativeOnLogoutFinish(boolean ok) { got("logoutFinish " + ok); }
    /**
     * Arguments are joined by single spaces, so a callback or result containing a space can't be
     * split back apart.
     */
    @Implementation protected static void nativeOnShareFinish(String callback, boolean ok) { got("shareFinish " + callback + " " + ok); }
    @Implementation protected static void nativeOnInvalidGameState(String reason, String message) { got("invalidGameState " + reason + " " + message); }
    @Implementation protected static void nativeOnNewRankData(String info) { got("newRankData " + info); }
    @Implementation protected static void nativeOnVideoAdsStart() { got("videoAdsStart"); }
    @Implementation protected static void nativeOnVideoAdsEnd() { got("videoAdsEnd"); }
    /**
     * Every argument is recorded, so a test can match a whole line or just its prefix, as
     * StartExample does with "videoAdsFinish".
     */
    @Implementation protected static void nativeOnVideoAdsFinish(String adId, String backText, boolean completed, boolean rewarded) { got("videoAdsFinish " + adId + " " + backText + " " + completed + " " + rewarded); }
    @Implementation protected static void nativeOnIapSuccess(String price, String orderId) { got("iapSuccess " + price + " " + orderId); }
    @Implementation protected static void nativeOnIapCancel(String orderId) { got("iapCancel " + orderId); }
    @Implementation protected static void nativeOnIapFail(String orderId) { got("iapFail " + orderId); }
}
