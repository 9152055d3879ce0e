package ads.bridge;

public final class RewardedVideoTask implements Runnable {
    public final AdManager owner;
    public final String adId;
    public final String channel;

    @Override
    public final void run() {
        // The bridge is checked when the task runs, not when it was posted.
        if (owner.bridge != null) {
            // The channel field is passed as the label argument.
            owner.bridge.showRewardedVideo(adId, channel);
        }
    }

    public RewardedVideoTask(AdManager owner, String adId, String channel) {
        this.owner = owner;
        this.adId = adId;
        this.channel = channel;
    }
}
