package app.callback;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;

/**
 * Holds the "bbs" slot that SdkManager.init fills.
 */
public final class SdkHolder {
    public static SdkHolder instance;

    public AgreementListener listener;

    public static SdkHolder getInstance() {
        if (instance == null) {
            instance = new SdkHolder();
        }
        return instance;
    }

    public Activity getActivity() {
        return SdkManager.getInstance().getActivity();
    }
}
