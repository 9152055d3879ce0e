/*
 * Runnable that shows a rewarded video for an ad id and label through its owner's bridge.
 */
package ads.bridge;

public final class RewardedVideoTask implements Runnable {
    public final AdManager owner;
    public final String adId;
    public final String label;

    @Override
    public final void run() {
        // The bridge is read when the task runs, not when it is built, so a bridge set after
        // construction is still used.
        if (owner.bridge != null) {
            owner.bridge.showRewardedVideo(adId, label);
        }
    }

    public RewardedVideoTask(AdManager owner, String adId, String label) {
        this.owner = owner;
        this.adId = adId;
        this.label = label;
    }
}
