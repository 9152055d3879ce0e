/*
 * Base for the engine helpers' tests: it adds the engine shadows to GameTest's setup, empties
 * their record of native calls before each test, and offers find() to reach a view the helpers put
 * on screen.
 */
package game;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.robolectric.annotation.Config;

/** Base of the engine helpers' tests: the game's side of their natives is ShadowEngineNatives. */
@Config(instrumentedPackages = {"org.cocos2dx.lib"}, shadows = {ShadowEngineNatives.Dialog.class,
        ShadowEngineNatives.EditBox.class, ShadowEngineNatives.EngineData.class})
public abstract class EngineTest extends GameTest {
    @Before
    public void clearEngineCalls() {
        ShadowEngineNatives.calls.clear();
    }

    /** The first view of the type under root (depth first), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // The root is checked before its children, so the match nearest the top of a branch wins.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            // Children are searched in index order; the first hit in any subtree ends the search.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
