/*
 * Has no getInstance: the static instance field is filled from outside, and getActivity reads
 * SdkManager's current activity on each call.
 */
package update;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;

/**
 * Holds the "update" slot; SdkManager creates the one instance on demand.
 */
public final class UpdateManager {
    public static UpdateManager instance;

    public UpdateDelegate delegate;

    public UpdateManager() {}

    public Activity getActivity() {
        return SdkManager.getInstance().getActivity();
    }
}
