/*
 * Adapts the vivo rewarded-video SDK to the game's ad layer. init configures the vivo SDK with the
 * app ID and PrivacyController; loadRewardedVideo creates one UnifiedVivoRewardVideoAd per load
 * for a placement's sid, and vivo then calls back into this same object as both ad and media
 * listener. The inherited loadStatus field tracks the cycle: 1 while a load runs, 2 after
 * onAdReady, 3 on failure, 0 after a show. Callbacks act only once a load has stored the current
 * RewardedVideoManager, whose listener leads to the XMAdsSdkDelegate holding the shared reward and
 * close flags.
 */
package com.velrofen.sdk.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.velrofen.sdk.SdkManager;
import com.velrofen.sdk.XMAdsSdkDelegate;
import com.velrofen.sdk.RewardedAdsListener;
import com.velrofen.sdk.callback.SdkCallback;
import com.velrofen.sdk.core.XMAdsMedian;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.Map;

import app.ads.listener.AdsInitCallback;

import app.ads.AdsInfo;
import app.ads.AdsState;
import app.ads.RewardedVideoManager;
import app.text.TextBuilder;
import app.util.Logger;
import stats.events.StatEventDispatcher;

public class XMAdsMedian_vivo extends XMAdsMedian implements UnifiedVivoRewardVideoAdListener, MediaListener
{
    private String mAppID;

    /**
     * Replaced with a fresh instance on every load that passes the checks; callbacks refer to
     * whichever ad was created last.
     */
    private UnifiedVivoRewardVideoAd mCurRewardedVideoAds;

    /**
     * The same string is passed as the platform ID to the click stat and to onVideoAdsFinish
     * below.
     */
    @Override
    public String getAdsPlatformID()
    {
        return "8";
    }

    @Override
    public void init(Map<String, String> config, AdsInitCallback callback)
    {
        mAppID = config.get("app_id");

        Activity activity = SdkManager.getInstance().getActivity();

        // Debug is off, and PrivacyController decides which device data vivo may collect.
        final VAdConfig adConfig = new VAdConfig.Builder().setMediaId(mAppID)
                    .setDebug(false).setCustomController(new PrivacyController()).build();
        Application app = SdkManager.getInstance().getApplication();
        VivoAdManager.getInstance().init(app, adConfig, new VivoInitCallback());

        // Set as soon as the init call returns; the SDK's own outcome goes separately to
        // VivoInitCallback.
        initSuccess = true;
    }

    @Override
    public boolean isRewardedVideoReady(RewardedVideoManager adsInstance)
    {
        // Ready means an ad object exists and onAdReady has set loadStatus to 2; every other state
        // returns false, with idle (0) and failed (3) logged.
        if (mCurRewardedVideoAds == null) return false;

        if (loadStatus == 2)
        {
            if (mCurRewardedVideoAds == null)
            {
                log("isRewardedVideoReady: null");
                return false;
            }
            return true;
        }

        if (loadStatus == 0)
        {
            log("isRewardedVideoReady: idle");
            return false;
        }

        if (loadStatus == 3)
        {
            log("isRewardedVideoReady: fail");
            return false;
        }

        // loading!
        return false;
    }

    @Override
    public void setGender(String genderCode) {}

    @Override
    public void loadRewardedVideo(RewardedVideoManager adsInstance)
    {
        // Returns early when an ad is already ready or a load is in flight (loadStatus 1), so
        // repeated calls do not start parallel loads.
        if (isRewardedVideoReady(adsInstance)) return;
        if (loadStatus == 1)
        {
            log("showRewardedVideo: loading");
            return;
        }

        final String placementID = adsInstance.placementId;
        // Without a config for this placement, or without an sid in it, the load is marked failed
        // (3) without calling the SDK, so isRewardedVideoReady stays false until a later call
        // finds a usable config.
        final Map<String, String> config = rewardedVideoConfigs.get(placementID);
        if (config == null)
        {
            loadStatus = 3;
            log("showRewardedVideo: fail");
            return;
        }

        final String positionId = config.get("sid");
        if (positionId == null)
        {
            loadStatus = 3;
            return;
        }

        // Recording adsInstance here lets the vivo callbacks reach its listener; clearing the old
        // ad and setting loadStatus to 1 before loadAd keeps isRewardedVideoReady false until
        // onAdReady or onAdFailed answers.
        mCurAdsInfo = new AdsInfo();
        mCurXMRewardedVideoAds = adsInstance;
        mCurRewardedVideoAds = null;
        loadStatus = 1;

        final Context context = AdsState.getInstance().getContext().getApplicationContext();

        if (mCurRewardedVideoAds == null)
        {
            boolean mute = SdkManager.getInstance().isMute();
            AdParams.Builder adParamBuilder = new AdParams.Builder(positionId);

            final AdParams adParams = adParamBuilder.build();
            mCurRewardedVideoAds = new UnifiedVivoRewardVideoAd(
                adsInstance.getActivity(), adParams, this);
            mCurRewardedVideoAds.setMediaListener(this);
        }
        mCurRewardedVideoAds.loadAd();
    }

    @Override
    public void showRewardedVideo(RewardedVideoManager adsInstance)
    {
        if (!isRewardedVideoReady(adsInstance)) return;

        // Resetting loadStatus to 0 before showing makes the shown ad count as not ready, so the
        // next loadRewardedVideo call starts a fresh load instead of returning early.
        loadStatus = 0;
        mCurRewardedVideoAds.showAd(adsInstance.getActivity());
    }

    // UnifiedVivoRewardVideoAdListener
    @Override
    public void onAdClick()
    {
        log("onAdClick");

        if (mCurXMRewardedVideoAds != null)
        {
            StatEventDispatcher.getInstance().dispatchVideoClick("8");
        }
    }

    @Override
    public void onAdClose()
    {
        log("onAdClose");

        if (mCurXMRewardedVideoAds != null)
        {
            // The cast requires the manager's listener to be a RewardedAdsListener; its delegate
            // holds the reward and close flags shared with onRewardVerify and onAdShow.
            RewardedAdsListener listener = (RewardedAdsListener) mCurXMRewardedVideoAds.listener;
            Logger.debug("XMAdsSdkDelegate onRewardedVideoAdClosed 1");
            // Close and reward verification may arrive in either order, and whichever comes second
            // reports a successful finish. Example: onRewardVerify sets success to true while
            // closed is false and only logs; onAdClose then sets closed, sees success and calls
            // onVideoAdsFinish. In the reverse order onAdClose finds success false and
            // onRewardVerify reports instead.
            listener.delegate.mCurRewardedAdsClosed = true;
            if (listener.delegate.mCurRewardedAdsSuccess)
            {
                Logger.debug("XMAdsSdkDelegate onRewardedVideoAdClosed 2");
                XMAdsSdkDelegate delegate = listener.delegate;
                delegate.onVideoAdsFinish("8", delegate.mCurRewardedAdsName,
                    listener.delegate.mCurRewardedAdsSubName, true, true);
            }
            else
            {
                Logger.debug("XMAdsSdkDelegate onRewardedVideoAdClosed 3");
            }

            XMAdsSdkDelegate delegate = listener.delegate;
            // Asks the delegate to reload this ad name when it reports no ready video, so a new ad
            // is fetched after a close.
            if (!delegate.isRewardedVideoReady(delegate.mCurRewardedAdsName))
            {
                delegate.loadRewardedVideo(delegate.mCurRewardedAdsName);
            }
        }
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError)
    {
        // Marks the load failed so isRewardedVideoReady returns false and loadRewardedVideo may
        // retry instead of staying in the loading state.
        loadStatus = 3;
        if (mCurXMRewardedVideoAds != null)
        {
            String code = TextBuilder.of("").append(vivoAdError.getCode()).toString();
            vivoAdError.getMsg();
            Logger.debug("XMAdsSdkDelegate onRewardedVideoAdFailed: " + code);
        }

        log(TextBuilder.of("onAdFailed: code[")
            .append(vivoAdError.getCode())
            .append("] msg[").append(vivoAdError.getMsg()).append("]").toString());
    }

    @Override
    public void onAdReady()
    {
        log("onAdReady");
        // The only place loadStatus becomes 2, the state isRewardedVideoReady needs before a show.
        loadStatus = 2;

        if (mCurXMRewardedVideoAds != null)
        {
            Logger.debug("XMAdsSdkDelegate onRewardedVideoAdLoadedSuccess");
        }
    }

    @Override
    public void onAdShow()
    {
        if (mCurXMRewardedVideoAds != null)
        {
            RewardedAdsListener listener = (RewardedAdsListener) mCurXMRewardedVideoAds.listener;
            Logger.debug("onRewardedVideoAdPlayStart");
            // Both flags are cleared at each show so the finish check in onAdClose and
            // onRewardVerify starts fresh for this video; mAdsStartTick records when playback
            // began.
            listener.delegate.mCurRewardedAdsSuccess = false;
            listener.delegate.mCurRewardedAdsClosed = false;
            listener.delegate.mAdsStartTick = System.currentTimeMillis();
            SdkCallback.handleVideoAdsStart();

            XMAdsSdkDelegate delegate = listener.delegate;
            if (!delegate.isRewardedVideoReady(delegate.mCurRewardedAdsName))
            {
                delegate.loadRewardedVideo(delegate.mCurRewardedAdsName);
            }
        }

        log("onAdShow");
    }

    @Override
    public void onRewardVerify()
    {
        log("onRewardVerify");

        if (mCurXMRewardedVideoAds != null)
        {
            RewardedAdsListener listener = (RewardedAdsListener) mCurXMRewardedVideoAds.listener;
            Logger.debug("XMAdsSdkDelegate onReward 1");
            listener.delegate.mCurRewardedAdsSuccess = true;
            // Reports success here only if onAdClose has already run for this show.
            if (listener.delegate.mCurRewardedAdsClosed)
            {
                Logger.debug("XMAdsSdkDelegate onReward 2");
                XMAdsSdkDelegate delegate = listener.delegate;
                delegate.onVideoAdsFinish("8", delegate.mCurRewardedAdsName,
                    listener.delegate.mCurRewardedAdsSubName, true, true);
            }
            else
            {
                Logger.debug("XMAdsSdkDelegate onReward 3");
            }
        }
    }

    @Override
    public void onVideoCompletion()
    {
        log("onVideoCompletion");

        if (mCurXMRewardedVideoAds != null)
        {
            RewardedAdsListener listener = (RewardedAdsListener) mCurXMRewardedVideoAds.listener;
            Logger.debug("onRewardedVideoAdPlayEnd");
            // Signals the end of playback; the successful finish is still left to onRewardVerify
            // and onAdClose.
            SdkCallback.handleVideoAdsEnd();

            XMAdsSdkDelegate delegate = listener.delegate;
            if (!delegate.isRewardedVideoReady(delegate.mCurRewardedAdsName))
            {
                delegate.loadRewardedVideo(delegate.mCurRewardedAdsName);
            }
        }
    }

    @Override
    public void onVideoError(VivoAdError vivoAdError)
    {
        log("onVideoError");

        if (mCurXMRewardedVideoAds != null)
        {
            RewardedAdsListener listener = (RewardedAdsListener) mCurXMRewardedVideoAds.listener;
            Logger.debug("onRewardedVideoAdPlayFailed");
            XMAdsSdkDelegate delegate = listener.delegate;
            // Reports the video as finished unsuccessfully, then clears the success flag so a
            // later onAdClose for this video does not report success, and resets mLastSuccessTick
            // to 0.
            delegate.onVideoAdsFinish("8", delegate.mCurRewardedAdsName,
                listener.delegate.mCurRewardedAdsSubName, false, false);
            listener.delegate.mCurRewardedAdsSuccess = false;
            listener.delegate.mLastSuccessTick = 0L;

            if (!delegate.isRewardedVideoReady(delegate.mCurRewardedAdsName))
            {
                delegate.loadRewardedVideo(delegate.mCurRewardedAdsName);
            }
        }
    }

    /**
     * The remaining vivo media events need no handling here.
     */
    @Override
    public void onVideoCached() {}
    @Override
    public void onVideoPause() {}
    @Override
    public void onVideoPlay() {}
    @Override
    public void onVideoStart() {}

    /**
     * Prefixes every message with [vivo] and logs it at info level through Logger.
     */
    public static void log(String msg)
    {
        Logger.info("[vivo]: " + msg);
    }
}
