/*
 * Abstract base for an ads platform adapter. Subclasses implement init and the loading, readiness
 * checks and showing of rewarded videos. The base holds shared public state that callers read
 * directly or through getters: a load status, an init flag, nested rewarded video config maps and
 * a show-probability window that canShow checks.
 */
package com.velrofen.sdk.core;

import java.util.HashMap;
import java.util.Map;

import app.ads.listener.AdsInitCallback;

import app.ads.AdsInfo;
import app.ads.RewardedVideoManager;

public abstract class XMAdsMedian {

    public int loadStatus = 0;
    public boolean initSuccess =false;
    public Map<String, Map<String, String>> rewardedVideoConfigs = new HashMap<>();

    public int mShowProbLow = 0;
    public int mShowProbHigh = 0;

    // 当前广告信息
    public RewardedVideoManager mCurXMRewardedVideoAds;
    public AdsInfo mCurAdsInfo;

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setShowProbHigh(int mShowProbHigh) {
        this.mShowProbHigh = mShowProbHigh;
    }

    public void setShowProbLow(int mShowProbLow) {
        this.mShowProbLow = mShowProbLow;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }
    public int getShowProbHigh() {
        return mShowProbHigh;
    }
    public int getShowProbLow() {
        return mShowProbLow;
    }

    /**
     * Passes only when probStage lies within mShowProbLow to mShowProbHigh, both ends included.
     * With low 10 and high 50, stages 10 and 50 pass but 51 fails. With both left at 0, only stage
     * 0 passes. If low is above high, every stage is rejected.
     */
    public boolean canShow(int probStage){
        if(probStage>mShowProbHigh ||probStage<mShowProbLow) {
            return false;
        }
        return true;

    }

    public abstract void init(Map<String, String> customParas, AdsInitCallback adsInitCallback);

    public abstract boolean isRewardedVideoReady(RewardedVideoManager video);

    public abstract void loadRewardedVideo(RewardedVideoManager video);

    public abstract void showRewardedVideo(RewardedVideoManager video);


    public abstract String getAdsPlatformID();

    public abstract void setGender(String gender);

    public Map<String, Map<String, String>> getRewardedVideoConfigs() {
        return rewardedVideoConfigs;
    }

}
