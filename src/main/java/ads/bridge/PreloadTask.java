/*
 * Runnable that asks the AdManager singleton's bridge to preload a rewarded video.
 */
package ads.bridge;

public final class PreloadTask implements Runnable {
    @Override
    public final void run() {
        AdManager adManager = AdManager.getInstance();
        adManager.bridge.preloadRewardedVideo();
    }
}
