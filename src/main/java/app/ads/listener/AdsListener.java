package app.ads.listener;

/**
 * Listener of one rewarded-video slot (RewardedVideoManager.listener). It declares nothing itself:
 * the medians reach the ads delegate through the RewardedAdsListener the delegate hands each slot.
 */
public interface AdsListener {
}
