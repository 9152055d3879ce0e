/*
 * Stores only the delegate passed at construction; the field is public and can be replaced later.
 */
package com.velrofen.sdk;

import app.ads.listener.AdsListener;

/**
 * The listener XMAdsSdkDelegate gives each rewarded-video slot: the medians read the delegate from
 * it to report show, reward, close and failure.
 */
public class RewardedAdsListener implements AdsListener {
    public XMAdsSdkDelegate delegate;

    public RewardedAdsListener(XMAdsSdkDelegate delegate) {
        this.delegate = delegate;
    }
}
