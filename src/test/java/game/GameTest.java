/*
 * Drives the app under Robolectric the way the game would. Each test first wipes every singleton
 * and the recorded native calls in clearSdk(), then startApp() builds the launcher. Screens the
 * app starts are built by nextScreen(), which stores their controllers in the shared screens list,
 * and settle() later destroys the ones that finish. until() repeats settle() while background
 * threads run in real time, and initToFinished(), login() and screen() wrap it with assertions.
 * resetInitState() is for tests that run the init chain more than once in one test.
 */
package game;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velrofen.vivo.AppActivity;

import app.sdk.SdkUtil;
import com.velrofen.sdk.delegate.VivoSdkDelegate;
import com.velrofen.ximi.product.activity.XMInitActivity;
import org.cocos2dx.lib.PGSdkHelper;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app as the game does: SdkCallback's natives go to ShadowSdkCallback.
 * startApp() builds Cocos2dxApplication and the launcher (AppActivity) as Android would; settle()/until()
 * run the UI thread's queue while background work (timers, HTTP) finishes; nextScreen() builds the
 * screen the app last started. Subclasses may add their own @Config (shadows and packages add up).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.velrofen.sdk.callback"}, shadows = {ShadowSdkCallback.class})
public abstract class GameTest {
    /** Each test starts from an empty SDK: the game's calls, SdkManager and every role slot are cleared. */
    @Before
    public void clearSdk() throws ReflectiveOperationException {
        // Each test starts with no recorded calls and no screens from the last one.
        ShadowSdkCallback.calls.clear();
        screens.clear();
        // SdkManager's instance field is reached by reflection; null is the target object because
        // the field is static.
        java.lang.reflect.Field sdk = com.velrofen.sdk.SdkManager.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        product.ProductManager.instance = null;
        xy.XyManager.instance = null;
        update.UpdateManager.instance = null;
        callback.AntiManager.instance = null;
        account2.AccountManager.instance = null;
        cash.CashManager.instance = null;
        app.support.KfManager.instance = null;
        ads.bridge.AdManager.instance = null;
        stats.events.StatEventDispatcher.instance = null;
        bug.BugManager.instance = null;
        share.ShareManager.instance = null;
        app.callback.BbsManager.instance = null;
        subpackage.SubPackageManager.instance = null;
        result.ActivityResultManager.instance = null;
        app.lang.LanguageStore.instance = null;
        app.sdk2.SettingsStore.instance = null;
        app.util.PrefsStore.instance = null;
        // The agreement flag is static on the delegate, so without this reset a later test would
        // skip the agreement gate.
        com.velrofen.sdk.delegate.VivoSdkDelegate.mAgreeDone = false;
        app.ads.AdsState.instance = null;
        com.vivo.mobilead.manager.VivoAdManager.reset();
    }

    /** Creates, starts and resumes the launcher; the Application is made from the manifest first. */
    public static ActivityController<AppActivity> startApp() {
        // The device's ANDROID_ID, which a real device always has (Robolectric leaves it unset).
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5e1d0c9a7b3f2468");
        // setup() takes the activity through create, start, postCreate, resume and visible in one
        // call, and the Application from the manifest is built before it.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Runs the UI thread's queue now. */
    public static void settle() {
        // Runs every task already due on the main looper; delayed tasks whose time has not come
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
        // A finished screen is destroyed, as Android does soon after finish().
        for (ActivityController<?> screen : new java.util.ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screens.remove(screen);
                // Lifecycle calls go in Android's order; a controller that skipped pause or stop
                // would fail its state checks.
                screen.pause().stop().destroy();
            }
        }
    }

    // Controllers built by nextScreen(); settle() destroys and drops those that finish, and
    // clearSdk() empties the list.
    private static final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    /** Runs the UI thread's queue until the condition holds or ms pass; returns the condition. */
    public static boolean until(BooleanSupplier condition, long ms) {
        // The deadline is wall-clock time, not the looper's clock, because the work being waited
        // for runs on real threads.
        long end = System.currentTimeMillis() + ms;
        while (true) {
            settle();
            // The condition is tested after a settle, so one that already holds returns true even
            // when ms is 0.
            if (condition.getAsBoolean()) return true;
            // The deadline is tested after the condition, so a result that arrives on the last
            // round still counts.
            if (System.currentTimeMillis() > end) return false;
            try {
                // Sleeps 20 ms between rounds so background threads can progress; 5000 ms allows
                // about 250 rounds, fewer when settle() is slow.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure instead of looping on.
                return false;
            }
        }
    }

    /** Each delegate in a role slot, by its sdk.json name, with the roles it holds, e.g. "vivo=account,cash". */
    public static Map<String, String> delegates() {
        // LinkedHashMap keeps delegates in the order their first role is met, which is the order
        // the roles are listed below.
        Map<String, String> roles = new LinkedHashMap<>();
        role(roles, "product", product.ProductManager.getInstance().delegate);
        role(roles, "xy", xy.XyManager.getInstance().delegate);
        // Reads the field directly, so no UpdateManager is created just to be asked; if none
        // exists there is no update delegate.
        role(roles, "update", update.UpdateManager.instance == null ? null : update.UpdateManager.instance.delegate);
        role(roles, "anti", callback.AntiManager.getInstance().listener);
        role(roles, "account", account2.AccountManager.getInstance().accountSystem);
        role(roles, "cash", cash.CashManager.getInstance().delegate);
        role(roles, "kf", app.support.KfManager.getInstance().listener);
        role(roles, "ads", ads.bridge.AdManager.getInstance().bridge);
        // Stat is the only role that can hold several delegates, and each one is added.
        for (Object stat : stats.events.StatEventDispatcher.getInstance().listeners) role(roles, "stat", stat);
        role(roles, "bug", bug.BugManager.getInstance().accountInfo);
        role(roles, "share", share.ShareManager.getInstance().delegate);
        role(roles, "bbs", app.callback.BbsManager.getInstance().listener);
        role(roles, "subpackage", subpackage.SubPackageManager.getInstance().delegate);
        return roles;
    }

    // Empty role slots are skipped; every other holder is cast to SdkDelegate, so an object of
    // another type throws ClassCastException.
    private static void role(Map<String, String> roles, String role, Object delegate) {
        if (delegate == null) return;
        String name = ((com.velrofen.sdk.SdkDelegate) delegate).getName();
        // A delegate named x holding account and then cash gives x=account,cash; roles join in the
        // order delegates() visits them.
        roles.merge(name, role, (a, b) -> a + "," + b);
    }

    /** The next activity the app started (null if none), built, started and resumed. */
    public static Activity nextScreen() {
        // getNextStartedActivity() removes the intent it returns, so each started activity is
        // built once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without a component, such as an implicit one, is consumed and reported as
        // null.
        if (intent == null || intent.getComponent() == null) return null;
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The activity is built from the started intent so it receives its extras.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
            screens.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            // A missing class means the app started something the test can't build, so the test
            // fails at once.
            throw new IllegalStateException(e);
        }
    }

    /** Forgets what the init chain keeps in statics (SDK login/init flags, config, prefs, screens, vivo SDK). */
    public static void resetInitState() {
        // These VivoSdkDelegate statics outlive the activities, so a second init would otherwise
        // see the first one's login and agreement.
        VivoSdkDelegate.mIsInit = false;
        VivoSdkDelegate.mAgreeDone = false;
        VivoSdkDelegate.mIsLogin = false;
        VivoSdkDelegate.mIsSwitch = false;
        VivoSdkDelegate.mUserID = 0;
        VivoSdkDelegate.mUserID32 = "";
        VivoSdkDelegate.mUserSecret = "";
        VivoSdkDelegate.mGameDatas.clear();
        config.ConfigHolder.instance = null;
        config.ProductConfig.instance = null;
        app.util.PrefsStore.instance = null;
        // The activity stack still points at activities from the earlier run; clearing it leaves
        // no stale screens to finish or reuse.
        app.sdk.ActivityStack.getInstance().activities.clear();
        app.sdk.DialogUtil.loadingDialog = null;
        app.sdk.DialogUtil.keepShowing = false;
        iap.payment.IapManager.instance = null;
        com.vivo.unionsdk.action.UnionManager.reset();
    }

    /** Starts the app and runs the init chain (agreeing at the gate if it shows) until the game hears init finished. */
    public static void initToFinished() {
        startApp();
        PGSdkHelper.showInit();
        // Fails unless the next screen started is XMInitActivity.
        screen(XMInitActivity.class);
        Activity[] gate = new Activity[1];
        // Stops on either event. The finished check comes first, so nextScreen() is not called
        // once init has ended, and the screen is kept in a one-element array because a lambda
        // can't assign a local.
        assertTrue(until(() -> ShadowSdkCallback.calls.contains("initFinish true") || (gate[0] = nextScreen()) != null, 5000));
        if (gate[0] != null) {
            // Whatever screen came up is taken to be the agreement gate, and its agree button is
            // tapped.
            click(gate[0], "ximi_btn_agree");
            assertTrue(until(() -> ShadowSdkCallback.calls.contains("initFinish true"), 5000));
        }
        // Cleared so a later wait for initFinish can't be met by this one.
        ShadowSdkCallback.calls.clear();
    }

    /** The game's login, until it hears that it succeeded. */
    public static void login() {
        // Cleared first so an earlier loginFinish can't satisfy the wait.
        ShadowSdkCallback.calls.clear();
        // Fails at once if login() returns false.
        assertTrue(PGSdkHelper.login());
        assertTrue(until(() -> ShadowSdkCallback.calls.contains("loginFinish true"), 5000));
    }

    /** The next screen the app starts within 5 s, which must be of the expected class. */
    public static Activity screen(Class<? extends Activity> expected) {
        Activity[] screen = new Activity[1];
        // Each round takes the next started activity, so every screen polled before the deadline
        // is built, and nextScreen() keeps it.
        assertTrue("no screen " + expected.getSimpleName(), until(() -> (screen[0] = nextScreen()) != null, 5000));
        // Exact class match: a subclass of the expected screen fails.
        assertEquals(expected, screen[0].getClass());
        return screen[0];
    }

    public static void click(Activity activity, String id) {
        // The id is found by name through SdkUtil.getIdResId; if no view has it, findViewById
        // returns null and the click throws NullPointerException.
        activity.findViewById(SdkUtil.getIdResId(id)).performClick();
        // Settles so the click's posted work runs before the caller checks the result.
        settle();
    }

    public static String text(Activity activity, String id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((android.widget.TextView) activity.findViewById(SdkUtil.getIdResId(id))).getText().toString();
    }
}
