/*
 * Lazily created singleton for the share delegate; getActivity asks SdkManager on every call, so
 * it returns whatever activity SdkManager holds at that moment.
 */
package share;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;

/**
 * Holds the "share" slot that SdkManager.init fills.
 */
public final class ShareManager {
    public static ShareManager instance;

    public ShareDelegate delegate;

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public Activity getActivity() {
        return SdkManager.getInstance().getActivity();
    }
}
