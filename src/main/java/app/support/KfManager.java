/*
 * Lazily created singleton holding a support listener, a help SDK delegate, and tag and attribute
 * collections. getActivity casts the SdkManager context to Activity, which throws
 * ClassCastException if that context is not an Activity.
 */
package app.support;

import android.app.Activity;

import com.velrofen.sdk.AIHelpSdkDelegate;
import com.velrofen.sdk.SdkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KfManager {

    public KfListener listener;
    public AIHelpSdkDelegate helpSdk = new AIHelpSdkDelegate();
    public List<String> tags = new ArrayList<>();
    public Map<String, Object> attrs = new HashMap<>();
    public boolean enabled = true;

    public static KfManager getInstance() {
        if (instance == null) {
            instance = new KfManager();
        }
        return instance;
    }

    public Activity getActivity() {
        return (Activity) SdkManager.getInstance().getContext();
    }

    public static KfManager instance;
}
