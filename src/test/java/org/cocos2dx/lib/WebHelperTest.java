/*
 * Drives the web view helper the way the game does and reads the outcome off the activity's
 * WebView through Robolectric shadows: layout, loaded URL, link routing, history, browser intents,
 * visibility and removal. settle() is called after helper messages and before the view is read,
 * and the one blocking query runs off the test thread. The second test forces a garbage collection
 * between creating and sizing the view, so the helper must hold the view strongly in between.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import game.EngineTest;
import java.lang.ref.WeakReference;
import java.util.concurrent.FutureTask;
import org.junit.Test;

public class WebHelperTest extends EngineTest {
    /** invokeCanGoBackMessage blocks its caller until the UI thread answers, so the game calls it from its own thread. */
    private static boolean canGoBack() throws Exception {
        FutureTask<Boolean> answer = new FutureTask<>(PGWebHelpler::invokeCanGoBackMessage);
        // The query runs on a new thread; until must see it done within the 5000 it is given, and
        // get then returns the answer or throws an ExecutionException wrapping whatever the call
        // threw.
        new Thread(answer).start();
        assertTrue(until(answer::isDone, 5000));
        return answer.get();
    }

    @Test
    public void gameWebViewIsPlacedLoadsNavigatesAndGoes() throws Exception {
        Activity app = startApp().get();
        PGWebHelpler.invokeCreateWebViewMessage(true);
        PGWebHelpler.invokeSetSizeMessage(400, 300);
        PGWebHelpler.invokeSetPositionMessage(10, 20);
        PGWebHelpler.invokeSetBackgroundMessage(true);
        PGWebHelpler.invokeSetScaleMessage(150);
        PGWebHelpler.invokeJumpToUrlMessage("game://notice/1");
        settle();
        WebView web = find(app.getWindow().getDecorView(), WebView.class);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) web.getLayoutParams();
        assertEquals("400x300 at 10,20", lp.width + "x" + lp.height + " at " + lp.leftMargin + "," + lp.topMargin);
        assertEquals("game://notice/1", shadowOf(web).getLastLoadedUrl());
        // A view that has loaded one URL through the helper is expected to have no page to go back
        // to.
        assertFalse(canGoBack());

        // the game's own links load in place, web links go to the browser
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "game://notice/2");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/news");
        assertEquals("game://notice/2", shadowOf(web).getLastLoadedUrl());
        // The web link must leave the view on notice/2 and instead start an ACTION_VIEW intent
        // whose data is the https URI.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/news", view.getAction() + " " + view.getData());
        shadowOf(web).pushEntryToHistory("game://notice/1");
        shadowOf(web).pushEntryToHistory("game://notice/2");
        // The shadow answers canGoBack from entries pushed to its history, and the earlier loads
        // left it with no way back, so two entries are pushed.
        assertTrue(canGoBack());
        PGWebHelpler.invokeGoBackMessage();
        settle();
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        PGWebHelpler.openBrowser("https://example.com/game.apk");
        // openBrowser is expected to start a chooser whose EXTRA_INTENT is the intent carrying the
        // URL.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("https://example.com/game.apk", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        PGWebHelpler.invokeSetVisibleMessage(false);
        settle();
        assertEquals(View.INVISIBLE, web.getVisibility());
        // a page still starting when the view is removed leaves no loading overlay behind
        PGWebHelpler.invokeJumpToUrlMessage("game://notice/3");
        // No settle() comes between the jump and the removal, so the page load is still pending
        // when the view is taken away.
        PGWebHelpler.invokeRemoveWebViewMessage();
        settle();
        assertNull(find(app.getWindow().getDecorView(), WebView.class));
        assertNull(find(app.getWindow().getDecorView(), ProgressBar.class));
        // calls after the removal no longer reach the old view
        PGWebHelpler.invokeSetVisibleMessage(true);
        settle();
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertFalse(canGoBack());
    }

    @Test
    public void webViewOutlivesACollectionBeforeItIsSized() {
        Activity app = startApp().get();
        PGWebHelpler.invokeCreateWebViewMessage(true);
        settle();
        // The weak reference to a fresh Object is cleared only once a collection has run, so this
        // loop forces at least one before the view is sized.
        for (WeakReference<Object> probe = new WeakReference<>(new Object()); probe.get() != null; ) {
            System.gc();
        }
        PGWebHelpler.invokeSetSizeMessage(400, 300);
        settle();
        assertEquals(400, find(app.getWindow().getDecorView(), WebView.class).getLayoutParams().width);
    }
}
