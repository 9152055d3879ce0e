/*
 * Only a constructor: the placement id and source type pass to NativeAdWrapper, which does the
 * wrapping.
 */
package app.ads.wrap;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * A wrapped Pangle feed ad: every call goes to the wrapped ad, clicks and shows are reported as
 * in NativeAdWrapper.
 */
public class FeedAdWrapper extends NativeAdWrapper implements TTFeedAd {

    public FeedAdWrapper(TTFeedAd ad, String placementId, int sourceType) {
        super(ad, placementId, sourceType);
    }
}
