/*
 * Receives the result of the vivo ad SDK initialization started in XMAdsMedian_vivo.init: on
 * success it logs and asks AdManager to preload a rewarded video asynchronously, and on failure it
 * only logs the error text.
 */
package com.velrofen.sdk.ads;

import app.text.TextBuilder;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import ads.bridge.AdManager;

public final class VivoInitCallback implements VInitCallback
{
    @Override
    public final void suceess()
    {
        XMAdsMedian_vivo.log("SDKInit suceess");
        AdManager.getInstance().preloadRewardedVideoAsync();
    }

    @Override
    public final void failed(@NonNull VivoAdError vivoAdError)
    {
        XMAdsMedian_vivo.log(TextBuilder.of("SDKInit failed: ").append(vivoAdError.toString()).toString());
        AdManager.getInstance();
    }
}
