/*
 * Adds the draw-feed video controls on top of the feed wrapper by forwarding each one unchanged to
 * the ad passed at construction.
 */
package app.ads.wrap;

import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

public final class DrawFeedAdWrapper extends FeedAdWrapper implements TTDrawFeedAd {

    /**
     * The same object given to the superclass constructor, kept under its TTDrawFeedAd type so the
     * three draw methods can call it without a cast.
     */
    public final TTDrawFeedAd drawAd;

    public DrawFeedAdWrapper(TTDrawFeedAd ad, String placementId, int sourceType) {
        super(ad, placementId, sourceType);
        this.drawAd = ad;
    }

    @Override
    public final void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        drawAd.setCanInterruptVideoPlay(canInterruptVideoPlay);
    }

    @Override
    public final void setDrawVideoListener(DrawVideoListener drawVideoListener) {
        drawAd.setDrawVideoListener(drawVideoListener);
    }

    @Override
    public final void setPauseIcon(Bitmap pauseIcon, int targetSizeDp) {
        drawAd.setPauseIcon(pauseIcon, targetSizeDp);
    }
}
