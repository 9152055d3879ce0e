/*
 * Plays the game's video through the helper's static invoke...Message calls in the order the game
 * makes them, and checks each effect on the started activity's view tree: path, play state,
 * layout, visibility, a skip button and removal. The view has to be created before play, and after
 * removal find yields null.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import game.EngineTest;
import org.junit.Test;

public class VideoHelperTest extends EngineTest {
    @Test
    public void gameVideoPlaysPausesMovesSkipsAndGoes() {
        Activity app = startApp().get();
        View root = app.getWindow().getDecorView();
        PGVideoHelpler.invokeCreateVideoViewMessage();
        PGVideoHelpler.invokePlayMessage("/sdcard/intro.mp4");
        VideoView video = find(root, VideoView.class);
        // Robolectric's shadow keeps the path given to the VideoView, so this shows that play
        // passed the game's path through unchanged.
        assertEquals("/sdcard/intro.mp4", shadowOf(video).getVideoPath());
        assertTrue(PGVideoHelpler.invokeIsPlayingMessage());
        PGVideoHelpler.invokePauseMessage();
        assertFalse(PGVideoHelpler.invokeIsPlayingMessage());
        PGVideoHelpler.invokeResumeMessage();
        assertTrue(PGVideoHelpler.invokeIsPlayingMessage());

        PGVideoHelpler.invokeSetSizeMessage(640, 360);
        PGVideoHelpler.invokeSetPositionMessage(10, 20);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) video.getLayoutParams();
        // Size becomes the FrameLayout width and height, and position becomes the left and top
        // margins; joined into one string, a failure shows all four values at once.
        assertEquals("640x360 at 10,20", lp.width + "x" + lp.height + " at " + lp.leftMargin + "," + lp.topMargin);
        PGVideoHelpler.invokeSetVolumnMessage(0.5f);
        PGVideoHelpler.invokeSetVisibleMessage(false);
        assertEquals(View.INVISIBLE, video.getVisibility());
        PGVideoHelpler.invokeSetVisibleMessage(true);

        PGVideoHelpler.invokeAddSkipButtonMessage(560, 10, 80, 40, 0, 0, 0, 0, 1);
        // A click on the skip button is expected to stop playback; play is then started again so
        // that stop is also tried on a playing video.
        find(root, Button.class).performClick();
        assertFalse(PGVideoHelpler.invokeIsPlayingMessage());
        PGVideoHelpler.invokePlayMessage("/sdcard/intro.mp4");
        PGVideoHelpler.invokeStopMessage();
        assertFalse(PGVideoHelpler.invokeIsPlayingMessage());
        PGVideoHelpler.invokeRemoveMessage();
        assertNull(find(root, VideoView.class));
    }
}
