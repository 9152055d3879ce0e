/*
 * Lazily created singleton whose delegate slot the show tasks read when they run; getActivity asks
 * SdkManager each call rather than storing an activity.
 */
package xy;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;

/**
 * Holds the "xy" slot that SdkManager.init fills.
 */
public final class XyManager {
    public static XyManager instance;

    public XyDelegate delegate;

    public static XyManager getInstance() {
        if (instance == null) {
            instance = new XyManager();
        }
        return instance;
    }

    public Activity getActivity() {
        return SdkManager.getInstance().getActivity();
    }
}
