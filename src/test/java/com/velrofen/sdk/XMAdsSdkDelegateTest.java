/*
 * Drives rewarded video from the game's PGSdkHelper calls through the ads delegate and XMAdsMedian
 * to UnifiedVivoRewardVideoAd. It checks the callbacks that ShadowSdkCallback records, the toasts
 * shown, and the stat requests sent to GameServer. Setup fixes the video length and clears any
 * queued video error before startApp, and tests change these static fields to steer playback.
 * agreeAndLoad is the shared precondition of one median whose ad is loaded. Other cases cover
 * weights from ads_param, the median factory, offline setup, the show frequency limit and the
 * group filter.
 */
package com.velrofen.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.cocos2dx.lib.PGSdkHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdsMedianFactory;
import app.ads.AdsState;
import app.util.PrefsStore;
import game.GameTest;
import game.ShadowSdkCallback;
import stubs.server.GameServer;

import com.velrofen.sdk.core.XMAdsMedian;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rewarded video through the ads delegate (ximi_ads_core), the vivo median and the vivo ads stand-in. */
public class XMAdsSdkDelegateTest extends GameTest {
    /**
     * These are the exact callback strings for placement "reward" and sub "sub1". A finish with
     * true true counts as success; false false counts as failure.
     */
    static final String FINISHED = "videoAdsFinish reward sub1 true true";
    static final String FAILED = "videoAdsFinish reward sub1 false false";

    @Before
    public void start() {
        GameServer.start();
        // Tests that need a failed short view lower this, for example to 200 ms.
        UnifiedVivoRewardVideoAd.videoMillis = 3100; // just past the 3 s rule
        UnifiedVivoRewardVideoAd.nextVideoError = null;
        startApp();
    }

    @After
    public void stop() {
        GameServer.stop();
    }

    /** The agreement is given; the ads setup runs and the preload slot gets its ad. */
    static XMAdsMedian agreeAndLoad() {
        SdkManager.getInstance().onXYAgree();
        // Waits until exactly one median exists and its load status is 2, the state every show in
        // these tests waits for.
        assertTrue(until(() -> AdsState.getInstance().medianList.medians.size() == 1
                && ((XMAdsMedian) AdsState.getInstance().medianList.medians.get(0)).getLoadStatus() == 2, 5000));
        return (XMAdsMedian) AdsState.getInstance().medianList.medians.get(0);
    }

    @Test
    public void rewardedVideoReachesTheGame() {
        agreeAndLoad();
        PGSdkHelper.reportLogin("10020003"); // the video stats need the role
        PGSdkHelper.showRewardedVideo("reward", "sub1");
        assertTrue(until(() -> ShadowSdkCallback.calls.contains("videoAdsStart"), 2000));
        // The click on the shown dialog's text1 view is what produces stat_video_click below.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.text1).performClick();
        assertTrue(until(() -> ShadowSdkCallback.calls.contains(FINISHED), 8000));
        // The whole list is compared, so an extra or reordered callback fails.
        assertEquals("[videoAdsStart, videoAdsEnd, " + FINISHED + "]", ShadowSdkCallback.calls.toString());
        for (String m : new String[]{"stat_video_request", "stat_video_show", "stat_video_click"}) {
            assertTrue(m, until(() -> GameServer.received(m).size() == 1, 3000));
            // Each stat is sent exactly once and carries median id 8.
            assertEquals("8", GameServer.received(m).get(0).params.get("ads_platform_id"));
        }
    }

    @Test
    public void serverWeightsOrEqualSplit() {
        // At setup a stored strategy gives the weights; with the server away it stays.
        GameServer.stop();
        // The stored value pairs median id 8 with weight 40.
        PrefsStore.getInstance().put("ads_param", "8_40");
        SdkManager.getInstance().onXYAgree();
        assertTrue(until(() -> AdsState.getInstance().medianList.medians.size() == 1
                && ((XMAdsMedian) AdsState.getInstance().medianList.medians.get(0)).getShowProbHigh() == 40, 5000));
        // The server's opt_param for group 1 ("8_100") then replaces it.
        GameServer.start();
        // Nulling AdsState makes onXYAgree build a fresh median list. The new median starts at the
        // stored 40 and moves to 100 only when the server reply arrives, which is then stored
        // back.
        AdsState.instance = null;
        ads.bridge.AdManager.getInstance().bridge.onXYAgree();
        XMAdsMedian vivo = (XMAdsMedian) AdsState.getInstance().medianList.medians.get(0);
        assertEquals(40, vivo.getShowProbHigh());
        assertTrue(until(() -> vivo.getShowProbHigh() == 100, 5000));
        assertEquals("8_100", PrefsStore.getInstance().get("ads_param", ""));
        // Without a stored strategy 100 is split equally.
        PrefsStore.getInstance().put("ads_param", "");
        AdsState.instance = null;
        ads.bridge.AdManager.getInstance().bridge.onXYAgree();
        // With a single median the whole 100 goes to it at once, with no wait for the server.
        assertEquals(100, ((XMAdsMedian) AdsState.getInstance().medianList.medians.get(0)).getShowProbHigh());
    }

    @Test
    public void medianIdWithoutClassGivesNull() {
        // For an id with no class mapped, the factory returns null rather than throwing.
        assertNull(AdsMedianFactory.getInstance().createMedian("12"));
    }

    @Test
    public void offlineAdsParamsAreNotRequested() {
        // No network connected: the failure is reported and no request is sent.
        for (NetworkInfo info : ((ConnectivityManager) SdkManager.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            // Every network is marked disconnected, so the connectivity check before the request
            // fails.
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        ads.bridge.AdManager.getInstance().bridge.onXYAgree();
        assertTrue(until(() -> AdsState.getInstance().medianList.medians.size() == 1, 5000));
        // The median is still built from the local config, but within 1500 ms no get_ads_param
        // request may arrive.
        assertFalse(until(() -> !GameServer.received("get_ads_param").isEmpty(), 1500));
    }

    @Test
    public void noAdReadyThenTooFast() {
        SdkManager.getInstance().onXYAgree();
        // Init is done but the preload has not finished, so this show finds no ad and toasts.
        assertTrue(until(() -> VivoAdManager.getInstance().initialized, 5000)); // the preload is under way
        PGSdkHelper.showRewardedVideo("reward", "sub1");
        assertEquals("No ads available, please try again later", ShadowToast.getTextOfLatestToast());
        // the reload gives an ad; shown once, a second show within 10 s is refused
        assertTrue(until(() -> ((XMAdsMedian) AdsState.getInstance().medianList.medians.get(0)).getLoadStatus() == 2, 5000));
        PGSdkHelper.showRewardedVideo("reward", "sub1");
        // After the successful show, this waits for the reload so that the third show fails on the
        // frequency limit and not on a missing ad.
        assertTrue(until(() -> ((XMAdsMedian) AdsState.getInstance().medianList.medians.get(0)).getLoadStatus() == 2, 5000));
        PGSdkHelper.showRewardedVideo("reward", "sub1");
        assertEquals("Ads are playing too often, please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupNotInTheAdsConfigGivesNoAds() {
        XMAdsSdkDelegate delegate = (XMAdsSdkDelegate) ads.bridge.AdManager.getInstance().bridge;
        // The group is changed before the agreement, so setup builds no median at all.
        delegate.config.getJSONObject("params").put("group", "2"); // ads.json lists group 1 only
        delegate.onXYAgree();
        assertTrue(AdsState.getInstance().medianList.medians.isEmpty());
        PGSdkHelper.showRewardedVideo("reward", "sub1");
        assertEquals("No ads available, please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishWithin3sFails() {
        agreeAndLoad();
        // 200 ms is below the 3 s minimum, so the finish reports failure with a toast, and
        // FINISHED never appears.
        UnifiedVivoRewardVideoAd.videoMillis = 200;
        PGSdkHelper.showRewardedVideo("reward", "sub1");
        assertTrue(until(() -> ShadowSdkCallback.calls.contains(FAILED), 5000));
        assertEquals("The ad failed to play", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowSdkCallback.calls.contains(FINISHED));
    }

    @Test
    public void videoErrorFails() {
        agreeAndLoad();
        UnifiedVivoRewardVideoAd.videoMillis = 400; // the error comes half-way
        UnifiedVivoRewardVideoAd.nextVideoError = new VivoAdError(50001, "decode error");
        PGSdkHelper.showRewardedVideo("reward", "sub1");
        assertTrue(until(() -> ShadowSdkCallback.calls.contains(FAILED), 8000));
        // The error cuts playback short, so videoAdsEnd is never sent: only start, then the failed
        // finish.
        assertEquals("[videoAdsStart, " + FAILED + "]", ShadowSdkCallback.calls.toString());
    }
}
