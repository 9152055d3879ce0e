/*
 * Runnable that hides the banner for one ad id through its owner's bridge, and does nothing if no
 * bridge is set when it runs.
 */
package ads.bridge;

public final class BannerHideTask implements Runnable {
    public final AdManager owner;
    public final String adId;

    @Override
    public final void run() {
        if (owner.bridge != null) {
            owner.bridge.hideBannerAds(adId);
        }
    }

    public BannerHideTask(AdManager owner, String adId) {
        this.owner = owner;
        this.adId = adId;
    }
}
