/*
 * Runnable that shows the banner for one ad id through its owner's bridge, and does nothing when
 * the bridge is null at run time.
 */
package ads.bridge;

public final class BannerShowTask implements Runnable {
    public final AdManager owner;
    public final String adId;

    @Override
    public final void run() {
        if (owner.bridge != null) {
            owner.bridge.showBannerAds(adId);
        }
    }

    public BannerShowTask(AdManager owner, String adId) {
        this.owner = owner;
        this.adId = adId;
    }
}
