/*
 * Lazily created singleton: getInstance builds it on the first call, and the show and hide tasks
 * read its listener when they run. getActivity always defers to SdkManager.
 */
package app.callback;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;

/**
 * Holds the "bbs" slot that SdkManager.init fills.
 */
public final class BbsManager {
    public static BbsManager instance;

    public BbsListener listener;

    public static BbsManager getInstance() {
        if (instance == null) {
            instance = new BbsManager();
        }
        return instance;
    }

    public Activity getActivity() {
        return SdkManager.getInstance().getActivity();
    }
}
