/*
 * Robolectric shadows for the natives of the engine's dialog, edit-box and engine-data helpers.
 * Each one appends a short line to one shared list instead of calling native code, and tests
 * compare the list's toString() with the calls they expect.
 */
package game;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxEngineDataManager;
import org.cocos2dx.lib.PGSystemDialogHelpler;
import org.cocos2dx.lib.PGSystemEditBoxHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The game's side of the engine helpers' natives: records each call the game receives. */
public final class ShadowEngineNatives {
    /**
     * Shared by all three shadows in call order; EngineTest clears it before each test.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implements(PGSystemDialogHelpler.class)
    public static class Dialog {
        /**
         * Records the button number the helper passes, e.g. "button 1".
         */
        @Implementation protected static void nativeButtonClick(int button) { calls.add("button " + button); }
    }

    @Implements(PGSystemEditBoxHelper.class)
    public static class EditBox {
        /**
         * Bytes are decoded with the default charset; "Annab" and 1 are recorded as "result Annab
         * 1".
         */
        @Implementation protected static void nativeSetEditBoxResult(byte[] text, int n) { calls.add("result " + new String(text) + " " + n); }
        @Implementation protected static void nativeNotifyEditBoxChanged(byte[] text, int n) { calls.add("changed " + new String(text) + " " + n); }
        /**
         * Only the height is recorded; ratio is dropped.
         */
        @Implementation protected static void nativeNotifyKeyboardMoved(int height, float ratio) { calls.add("keyboard " + height); }
    }

    @Implements(Cocos2dxEngineDataManager.class)
    public static class EngineData {
        @Implementation protected static void nativeOnChangeMuteEnabled(boolean on) { calls.add("mute " + on); }
        @Implementation protected static void nativeOnChangeExpectedFps(int fps) { calls.add("fps " + fps); }
        @Implementation protected static void nativeOnChangeContinuousFrameLostConfig(int lost, int recover) { calls.add("frameLost " + lost + " " + recover); }
        /**
         * The float is appended with Java's default formatting, so 0.5f is recorded as "0.5".
         */
        @Implementation protected static void nativeOnChangeLowFpsConfig(int mode, float threshold) { calls.add("lowFps " + mode + " " + threshold); }
        @Implementation protected static void nativeOnChangeSpecialEffectLevel(int level) { calls.add("effect " + level); }
    }
}
