/*
 * Lazily created singleton whose listener list starts empty along with the instance, so
 * getInstance().listeners is non-null unless the public field is reassigned.
 */
package result;

import java.util.ArrayList;

import lifecycle.ActivityResultListener;

/**
 * The delegates that get SdkManager.onActivityResult.
 */
public final class ActivityResultManager {
    public static ActivityResultManager instance;

    public ArrayList<ActivityResultListener> listeners = new ArrayList<>();

    public static ActivityResultManager getInstance() {
        if (instance == null) {
            instance = new ActivityResultManager();
        }
        return instance;
    }
}
