/*
 * Contract that the ad tasks call for banners, rewarded videos, channel setting and activity
 * lifecycle events.
 */
package ads.bridge;

public interface AdSdkBridge {
    void onXYAgree();
    boolean showBannerAds(String adId);
    boolean hideBannerAds(String adId);
    boolean preloadRewardedVideo();
    boolean showRewardedVideo(String adId, String label);
    void setChannel(String channel);
    void reset();
    void onPause();
    void onDestroy();
    void onStop();
    void onResume();
}
