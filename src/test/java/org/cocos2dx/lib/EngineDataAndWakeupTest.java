/*
 * Checks that the engine-data tasks pass their values to the game's natives in order, and how
 * PGWakeupUtil stores install and wakeup parameters for PGSdkHelper to hand out.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import game.EngineTest;
import game.ShadowEngineNatives;
import org.junit.Test;

public class EngineDataAndWakeupTest extends EngineTest {
    @Test
    public void engineDataTasksHandTheirValuesToTheGame() {
        new MuteEnabledTask(true).run();
        new ExpectedFpsTask(30).run();
        new ContinuousFrameLostConfigTask(5, 10).run();
        new LowFpsConfigTask(1, 0.5f).run();
        new SpecialEffectLevelTask(2).run();
        // Tasks run in the calling thread, so the lines appear in run order.
        assertEquals("[mute true, fps 30, frameLost 5 10, lowFps 1 0.5, effect 2]", ShadowEngineNatives.calls.toString());
    }

    @Test
    public void wakeupIsHandedOutOnceWhileInstallStays() {
        PGWakeupUtil.onInstall("{\"fid\":\"a\",\"t\":\"1\",\"p1\":\"x\"}", "c");
        PGWakeupUtil.onWakeup("{\"fid\":\"b\",\"t\":\"2\",\"p1\":\"y\",\"p2\":\"z\",\"p3\":\"w\"}", null);
        PGWakeupUtil.onWakeup("", "ignored");
        // Fields are joined with underscores as fid, t, channel, p1, p2, p3; the install call
        // gives "a_1_c_x__", with p2 and p3 empty.
        assertEquals("a_1_c_x__", PGSdkHelper.getInstallParams());
        assertEquals("a_1_c_x__", PGSdkHelper.getInstallParams());
        // The wakeup had no channel, so its slot is empty; the later call with empty JSON changed
        // nothing, and "ignored" does not appear.
        assertEquals("b_2__y_z_w", PGSdkHelper.getWakeupParams());
        // Wakeup parameters are handed out once and read as empty after that, while install
        // parameters can be read again.
        assertEquals("", PGSdkHelper.getWakeupParams());
    }
}
