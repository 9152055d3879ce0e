/*
 * Calls the vivo union SDK facade and checks three things: the commands CommandClient records,
 * platform state such as the vibrator and default preferences, and the answers handed to
 * callbacks. Most actions do nothing before initSdk. Some also depend on the Capabilities held by
 * UnionManager or on the account signed in through WebManager. Each test resets UnionManager and
 * builds a new Activity, and answers gathers callback results as strings in call order, so a whole
 * sequence is compared at once.
 */
package com.vivo.unionsdk.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.vivo.sdkplugin.account.LoginUser;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The union SDK's action tasks and WebManager, reached through the vivo stand-in's facade. */
@RunWith(RobolectricTestRunner.class)
public class UnionSdkActionsTest {
    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        UnionManager.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void init() {
        VivoUnionSDK.initSdk(activity, "app1", false, new VivoConfigInfo());
    }

    private List<Object> sent() {
        // Returns a copy, so a size taken earlier is not changed by commands sent later.
        return new ArrayList<Object>(CommandClient.getInstance().received);
    }

    @Test
    public void vibrateNeedsInitAndAVibrator() {
        VivoUnionSDK.queryVibrateStatus((code, enabled) -> answers.add(code + " " + enabled));
        VivoUnionSDK.gameVibrate(VibrationEffect.EFFECT_CLICK);
        // Before init the query answers code 1 with false, and the vibrate request sends no
        // command.
        assertTrue(sent().isEmpty());

        init();
        VivoUnionSDK.gameVibrate(VibrationEffect.EFFECT_HEAVY_CLICK);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // last returns the most recent command of the given class; here it carries the effect
        // passed to gameVibrate.
        assertEquals(VibrationEffect.EFFECT_HEAVY_CLICK, CommandClient.getInstance().last(GameVibrateCommand.class).effectId);
        VivoUnionSDK.cancelVibrate();
        assertFalse(shadowOf(vibrator).isVibrating());
        VivoUnionSDK.queryVibrateStatus((code, enabled) -> answers.add(code + " " + enabled));
        // Without a vibrator the next query answers code 2 with false.
        shadowOf(vibrator).setHasVibrator(false);
        VivoUnionSDK.queryVibrateStatus((code, enabled) -> answers.add(code + " " + enabled));
        VivoUnionSDK.gameVibrate(VibrationEffect.EFFECT_CLICK);
        assertEquals("[1 false, 0 true, 2 false]", answers.toString());
        // All three commands were sent after init.
        assertEquals(3, sent().size());
    }

    @Test
    public void lightSecretaryAndRoleReportGoToTheServiceOnlyWhenInitialisedAndSupported() {
        VivoUnionSDK.reportRoleInfo(new VivoRoleInfo("r0", "1", "old", "s0", "zone0"));
        VivoUnionSDK.showLightAnim(1);
        assertTrue(sent().isEmpty());

        init();
        VivoUnionSDK.showLightAnim(3);
        VivoUnionSDK.showSecretary();
        VivoUnionSDK.reportRoleInfo(new VivoRoleInfo("r1", "12", "Ann", "s2", "zone2"));
        // getCapabilities gives the object UnionManager uses, so clearing its flags changes what
        // the next calls may do.
        UnionManager.Capabilities capabilities = UnionManager.getCapabilities(UnionManager.getInstance());
        capabilities.lightAnim = false;
        capabilities.secretary = false;
        VivoUnionSDK.showLightAnim(5);
        VivoUnionSDK.showSecretary();
        // With the capabilities off, the last two calls send nothing: only the three commands
        // before them were sent, and the last light level is still 3, not 5.
        assertEquals(3, sent().size());
        assertEquals(3, CommandClient.getInstance().last(ShowCoolLightCommand.class).level);
        VivoRoleInfo role = CommandClient.getInstance().last(RoleInfoReportCommand.class).roleInfo;
        assertEquals("r1 12 Ann s2 zone2", role.roleId + " " + role.roleLevel + " " + role.roleName + " "
                + role.serviceAreaId + " " + role.serviceAreaName);
    }

    private void signIn() {
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                answers.add("login " + name + " " + openId + " " + authToken);
            }

            @Override
            public void onVivoAccountLogout(int code) {
                answers.add("logout " + code);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                answers.add("cancel");
            }
        });
        VivoUnionSDK.login(activity);
        // Idling the main looper runs the pending main-thread work, so the login callbacks have
        // filled answers before signIn returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginRegistersTheAccountAndHandsNameOpenIdTokenToTheGame() {
        init();
        VivoUnionSDK.cancelNextLogin();
        signIn();
        // A cancelled login gives only the cancel callback and stores IS_LOGIN as false; reading
        // it with default true shows that a value was written.
        assertEquals("[cancel]", answers.toString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("com.vivo.unionsdk.IS_LOGIN", true));

        signIn();
        LoginUser user = WebManager.getInstance().getAccount();
        assertEquals("login " + user.getNickname() + " " + user.getOpenId() + " " + user.getToken(), answers.get(1));
        RegisterLoginCommand registered = CommandClient.getInstance().last(RegisterLoginCommand.class);
        assertEquals(user.getOpenId() + " " + user.getToken(), registered.openId + " " + registered.token);
        // After a real login the flag reads true even with default false, and the callback map
        // holds entries under the Activity class name.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("com.vivo.unionsdk.IS_LOGIN", false));
        assertTrue(UnionManager.getCallbackMap(UnionManager.getInstance()).get(Activity.class.getCanonicalName()).size() > 0);

        signIn();
        LoginUser again = WebManager.getInstance().getAccount();
        assertEquals(user.getOpenId(), again.getOpenId());
        // A second login keeps the openId but issues a new token.
        assertFalse(user.getToken().equals(again.getToken()));
    }

    @Test
    public void realNameAndCommunityFollowTheSignedInAccount() {
        init();
        VivoRealNameInfoCallback info = new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean hasIdCardInfo, int fromWhere) {
                answers.add("info " + hasIdCardInfo);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                answers.add("info failed");
            }
        };
        VivoUnionSDK.getRealNameInfo(activity, info);
        VivoUnionSDK.fillRealName(activity, status -> answers.add("status " + status));
        VivoUnionSDK.requestCommunity((ok, url, msg) -> answers.add("community " + ok + " " + msg));
        // Before any login all three fail: real-name info reports failure, fillRealName answers 3,
        // and the community request says not logged in.
        assertEquals("[info failed, status 3, community false not logged in]", answers.toString());

        signIn();
        answers.clear();
        LoginUser user = WebManager.getInstance().getAccount();
        user.realNameRequired = true;
        // fillRealName answers 4 while the account requires real name and 0 once it does not.
        VivoUnionSDK.fillRealName(activity, status -> answers.add("status " + status));
        user.realNameRequired = false;
        VivoUnionSDK.fillRealName(activity, status -> answers.add("status " + status));
        // The most recent jump command sent carries page 53 with from "7".
        assertEquals(53, CommandClient.getInstance().last(JumpCommand.class).page);
        assertEquals("7", CommandClient.getInstance().last(JumpCommand.class).params.get("from"));
        VivoUnionSDK.getRealNameInfo(activity, info);
        VivoUnionSDK.requestCommunity((ok, url, msg) -> answers.add("community " + ok + " " + url));
        user.communityBanned = true;
        int sentBefore = sent().size();
        // A banned account gets false with a null url, and no command is sent for that request.
        VivoUnionSDK.requestCommunity((ok, url, msg) -> answers.add("community " + ok + " " + url));
        assertEquals(sentBefore, sent().size());
        assertEquals("[status 4, status 0, info true, community true vivounion://union.vivo.com/community?pkg="
                + activity.getPackageName() + ", community false null]", answers.toString());
        // No community callback remains registered after the banned request has been answered.
        assertNull(UnionManager.getCommunityCallback(UnionManager.getInstance()));
    }
}
