package app.support;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;

public final class KfManager {

    public KfListener listener;

    /**
     * Creates the instance on the first call; later calls return that same instance.
     */
    public static KfManager getInstance() {
        if (instance == null) {
            instance = new KfManager();
        }
        return instance;
    }

    /**
     * Casts the SDK context, so it must be an Activity.
     */
    public Activity getActivity() {
        return (Activity) SdkManager.getInstance().getContext();
    }

    public static KfManager instance;
}
