/*
 * Checks the edit box the engine opens on the game's request. show() calls showEditTextBox with
 * fixed text and layout, advances the looper 300 ms so the posted UI work runs, and finds the
 * EditText in the activity's window. Typed text, the done action and keyboard moves are then read
 * from ShadowEngineNatives' list, which records what the game would receive.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsoluteLayout;
import android.widget.EditText;

import game.EngineTest;
import game.ShadowEngineNatives;
import java.time.Duration;
import org.junit.Test;

public class EditBoxTest extends EngineTest {
    /** Shows a box as the game does: hint, text, input mode 6, flag 1, return type done, max length, at 10,20 300x40, single line, auto, fonts, read-only. */
    private static EditText show(Activity app, int maxLength, int auto, int readOnly) {
        // Returns 1 when a box opens.
        assertEquals(1, PGSystemEditBoxHelper.showEditTextBox("Your name".getBytes(), "Ann".getBytes(), 6, 1, 1, maxLength,
                10, 20, 300, 40, 0, auto, 20, 18, 0x888888, 0x336699, readOnly));
        // idleFor advances the looper's clock too, so work delayed up to 300 ms also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return find(app.getWindow().getDecorView(), EditText.class);
    }

    @Test
    public void typedTextAndDoneReachTheGame() {
        Activity app = startApp().get();
        EditText edit = show(app, 5, 1, 0);
        assertEquals("Your name|Ann", edit.getHint() + "|" + edit.getText());
        // Asking for a second box while one is open returns 0, and the open one stays.
        assertEquals(0, PGSystemEditBoxHelper.showEditTextBox(null, null, 6, 1, 1, 5, 0, 0, 1, 1, 0, 1, 20, 18, 0, 0, 0));

        // With maxLength 5 the text is cut to "Annab", as the recorded calls below show.
        edit.setText("Annabelle");
        // Moving the box takes effect only after the posted update runs in settle().
        PGSystemEditBoxHelper.setEditTextPosition(30, 40);
        settle();
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) edit.getLayoutParams();
        assertEquals("30,40", lp.x + "," + lp.y);
        // Done sends the text changed line first, then the result, and removes the box from the
        // window.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("[changed Annab 1, result Annab 1]", ShadowEngineNatives.calls.toString());
        assertNull(find(app.getWindow().getDecorView(), EditText.class));
    }

    @Test
    public void noMaxLengthMeansNoLimitAndReadOnlyTakesNoFocus() {
        Activity app = startApp().get();
        // maxLength 0 sets no limit; readOnly 1 makes the box unfocusable.
        EditText edit = show(app, 0, 0, 1);
        // the keyboard takes 600 px of the window: outside auto mode the game is told its height
        View root = edit.getRootView();
        // Laying the root out 600 px taller than its current height, then dispatching a global
        // layout, makes the helper report a keyboard; outside auto mode the game gets its height.
        root.layout(0, 0, root.getWidth(), root.getHeight() + 600);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertFalse(edit.isFocusable());
        edit.setText("A much longer name");
        assertEquals("A much longer name", edit.getText().toString());
        PGSystemEditBoxHelper.closeEditTextBox();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The reported height is 600 minus the status bar height, e.g. 600 when the bar is 0 px.
        assertEquals("[keyboard " + (600 - PGSystemEditBoxHelper.getStatusBarHeight())
                + ", changed A much longer name 1, result A much longer name 1]", ShadowEngineNatives.calls.toString());
    }

    @Test
    public void passwordBoxesAreMaskedAndNumericOnesStayNumeric() {
        Activity app = startApp().get();
        // Flag 0 masks the text in every mode; mode 6 keeps the text class, while modes 2 and 5
        // give the number class.
        for (int mode : new int[] {6, 2, 5}) {
            assertEquals(1, PGSystemEditBoxHelper.showEditTextBox("PIN".getBytes(), null, mode, 0, 1, 6,
                    10, 20, 300, 40, 0, 1, 20, 18, 0, 0, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            EditText edit = find(app.getWindow().getDecorView(), EditText.class);
            assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
            assertEquals(mode == 6 ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER, edit.getInputType() & InputType.TYPE_MASK_CLASS);
            // Each box is closed and the queue run before the next one opens, since showing over
            // an open box returns 0.
            PGSystemEditBoxHelper.closeEditTextBox();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    @Test
    public void boxRemovedWithTheKeyboardOpenLetsTheNextBoxShow() {
        // Uses PGSystemEditBox directly to show and remove a box twice in a row.
        PGSystemEditBox box = new PGSystemEditBox(startApp().get());
        for (int i = 0; i < 2; i++) {
            box.showEditBox("Your name", "Ann", 6, 1, 1, 0, 10, 20, 300, 40, 0, 1, 20, 18, 0, 0, 0);
            box.setSystemEditBox();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(View.VISIBLE, box.getSystemEditText().getVisibility());
            assertTrue(box.isSoftkeyboardOpened());
            // The box is removed while the keyboard still counts as open; the second round passes
            // only if that removal leaves the box able to show again.
            box.removeEditBox();
        }
    }
}
