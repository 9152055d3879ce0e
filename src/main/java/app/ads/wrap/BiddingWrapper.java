/*
 * Base for ad wrappers that keep the wrapped ad together with a placement id and source type, and
 * pass each bidding call (setPrice, win, loss) straight to that ad.
 */
package app.ads.wrap;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.vivo.mobilead.unified.base.annotation.NonNull;

public abstract class BiddingWrapper<T extends TTClientBidding> implements TTClientBidding {

    public T ad;

    public String placementId;

    public int sourceType;

    public BiddingWrapper(@NonNull T ad, String placementId, int sourceType) {
        this.ad = ad;
        this.placementId = placementId;
        this.sourceType = sourceType;
    }

    /**
     * All three bidding methods are final, so subclasses cannot change bidding values on their way
     * to the ad.
     */
    @Override
    public final void loss(Double lossPrice, String lossReason, String winAdnId) {
        ad.loss(lossPrice, lossReason, winAdnId);
    }

    @Override
    public final void setPrice(Double ecpm) {
        ad.setPrice(ecpm);
    }

    @Override
    public final void win(Double winPrice) {
        ad.win(winPrice);
    }
}
