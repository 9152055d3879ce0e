/*
 * Checks the system dialog and waiting overlay the engine shows for the game. create() asks
 * PGSystemDialogHelpler for a dialog, runs the queue, and takes the newest AlertDialog from
 * Robolectric. Later setters and the remove call each post their work, so every step is followed
 * by settle() before it is checked. The game's side of button presses is read from
 * ShadowEngineNatives' list.
 */
package org.cocos2dx.lib;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import game.EngineTest;
import game.ShadowEngineNatives;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SystemDialogTest extends EngineTest {
    /**
     * Every call posts its work, so settle() must run before the dialog exists to be fetched.
     */
    private static AlertDialog create(String title, String message, String positive, String negative) {
        PGSystemDialogHelpler.invokeCreateSystemDialogMessage(title, message, positive, negative);
        settle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void gameDialogIsUpdatedAndReportsTheButtonPressed() {
        startApp();
        AlertDialog dialog = create("Notice", "Update ready", "OK", "Later");
        // The setters change the dialog that is already shown rather than building a new one.
        PGSystemDialogHelpler.invokeSetTitleMessage("Server");
        PGSystemDialogHelpler.invokeSetContentMessage("Maintenance at 3:00");
        PGSystemDialogHelpler.invokeSetPositiveMessage("Retry");
        PGSystemDialogHelpler.invokeSetNegtiveMessage("Quit");
        settle();
        assertEquals("Server", shadowOf(dialog).getTitle().toString());
        assertEquals("Maintenance at 3:00", shadowOf(dialog).getMessage().toString());
        assertEquals("Retry", dialog.getButton(BUTTON_POSITIVE).getText().toString());
        assertEquals("Quit", dialog.getButton(BUTTON_NEGATIVE).getText().toString());
        // The negative button is pressed first and reported as button 1; the positive one, pressed
        // on a new dialog below, is reported as 0.
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        settle();
        create("Notice", "Update ready", "OK", "Later").getButton(BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("[button 1, button 0]", ShadowEngineNatives.calls.toString());

        // a new dialog takes the place of one still shown, so remove leaves none on screen
        AlertDialog first = create("Notice", "Update ready", "OK", "Later");
        // An empty negative title hides that button.
        dialog = create("Notice", "Wait", "OK", "");
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
        // A single remove leaves neither dialog showing, because the second replaced the first.
        PGSystemDialogHelpler.invokeRemoveSystemDialogMessage();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(first.isShowing());
        // no positive title: no buttons at all, the negative one included
        dialog = create("Notice", "Wait", "", "Later");
        assertEquals(View.GONE, dialog.getButton(BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void waitingOverlayShowsItsTextUntilRemoved() {
        startApp();
        // The overlay is a plain Dialog, so it is fetched with ShadowDialog instead of
        // ShadowAlertDialog.
        PGSystemWaitingHelpler.invokeCreateSystemWaitingMessage("Connecting");
        settle();
        Dialog waiting = ShadowDialog.getLatestDialog();
        TextView text = waiting.findViewById(waiting.getContext().getResources()
                .getIdentifier("pg_text_loading", "id", waiting.getContext().getPackageName()));
        assertTrue(waiting.isShowing());
        assertEquals("Connecting", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // Updates the text of the overlay already shown.
        PGSystemWaitingHelpler.invokeSetContentMessage("Almost there");
        settle();
        assertEquals("Almost there", text.getText().toString());
        // Creating the overlay again while one shows gives a second dialog.
        PGSystemWaitingHelpler.invokeCreateSystemWaitingMessage("Reconnecting");
        settle();
        Dialog again = ShadowDialog.getLatestDialog();
        // One remove hides both the first overlay and the second.
        PGSystemWaitingHelpler.invokeRemoveSystemWaitingMessage();
        settle();
        assertFalse(waiting.isShowing());
        assertFalse(again.isShowing());
    }
}
