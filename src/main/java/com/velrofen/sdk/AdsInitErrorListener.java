/*
 * Init error callback for the ads setup: logs the error text with a fixed prefix, then calls
 * AdManager.getInstance().
 */
package com.velrofen.sdk;

import app.util.Logger;

import app.ads.listener.AdsInitCallback;

import ads.bridge.AdManager;

public final class AdsInitErrorListener implements AdsInitCallback {
    @Override
    public final void onInitError(String error)
    {
        Logger.error("XMAdsSdkDelegate xm ads init error: " + error);
        AdManager.getInstance();
    }
}
