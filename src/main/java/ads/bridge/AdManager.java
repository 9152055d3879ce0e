/*
 * Lazy singleton that holds the ad bridge and posts rewarded-video preloading onto the UI thread
 * of the activity held by the SDK manager.
 */
package ads.bridge;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;

public final class AdManager {
    public static AdManager instance;
    public AdSdkBridge bridge;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public final void preloadRewardedVideoAsync() {
        if (this.bridge != null) {
            this.getActivity().runOnUiThread(new PreloadTask());
        }
    }

    /**
     * Throws ClassCastException if the SDK context is not an Activity.
     */
    public Activity getActivity() {
        return (Activity) SdkManager.getInstance().getContext();
    }
}
