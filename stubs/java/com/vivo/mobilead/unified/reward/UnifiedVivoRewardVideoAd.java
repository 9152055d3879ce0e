package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the vivo ads SDK's rewarded video (not vivo's code; vivo's ad service is not
 * rebuilt). loadAd fetches an ad for the position id: after loadMillis, onAdReady and
 * onVideoCached (onAdFailed when the SDK is not initialised or the position id is empty). showAd
 * puts the ad on a dialog over the activity (a tap on it is a click) and plays a video of
 * videoMillis: onAdShow and onVideoStart, then onVideoCompletion and onRewardVerify, then the
 * dialog closes with onAdClose. A video given nextVideoError fails half-way instead (onVideoError,
 * then the close). Listeners are called on the main thread; the waits are real time. Steps
 * still pending when the SDK is reset (VivoAdManager.reset, a new app start) are dropped.
 */
public class UnifiedVivoRewardVideoAd {
    public static long loadMillis = 500;
    public static long videoMillis = 15000;
    /** Set by a test: the next video shown fails half-way with this error. */
    public static VivoAdError nextVideoError;

    private static final Timer timer = new Timer("vivo-ads", true);

    private final VivoAdManager sdk = VivoAdManager.getInstance();
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        if (!sdk.initialized) {
            later(0, () -> listener.onAdFailed(new VivoAdError(40002, "sdk not initialized")));
        } else if (params.positionId == null || params.positionId.isEmpty()) {
            later(0, () -> listener.onAdFailed(new VivoAdError(40003, "position id is empty")));
        } else {
            later(loadMillis, () -> {
                ready = true;
                listener.onAdReady();
                if (mediaListener != null) mediaListener.onVideoCached();
            });
        }
    }

    public void showAd(Activity activity) {
        if (!ready) {
            later(0, () -> listener.onAdFailed(new VivoAdError(40004, "ad not ready")));
            return;
        }
        ready = false;
        final Dialog screen = new Dialog(activity);
        TextView ad = new TextView(activity);
        ad.setId(android.R.id.text1);
        ad.setText("Ad " + params.positionId);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        screen.setContentView(ad);
        screen.setCancelable(false);
        screen.show();
        listener.onAdShow();
        if (mediaListener != null) mediaListener.onVideoStart();
        final VivoAdError error = nextVideoError;
        nextVideoError = null;
        if (error != null) {
            later(videoMillis / 2, () -> {
                if (mediaListener != null) mediaListener.onVideoError(error);
                screen.dismiss();
                listener.onAdClose();
            });
        } else {
            later(videoMillis, () -> {
                if (mediaListener != null) mediaListener.onVideoCompletion();
                listener.onRewardVerify();
                screen.dismiss();
                listener.onAdClose();
            });
        }
    }

    /** Runs the step on the main thread after ms of real time, unless the SDK was reset meanwhile. */
    private void later(long ms, final Runnable step) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (VivoAdManager.getInstance() == sdk) step.run();
                });
            }
        }, ms);
    }
}
