/*
 * Fronts one cut-out provider: prepare adjusts the activity's window, while hasNotch and
 * requestNotchInfo pass the activity straight to the provider, whose rects come back through the
 * NotchCallbackAdapter given. NotchResult is the mutable record that adapter fills for a
 * NotchListener.
 */
package notch;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import cutout.NotchProvider;

/**
 * Asks the device's notch provider for the cut-out of the screen an activity is shown on.
 */
public final class NotchChecker {
    /**
     * The import makes this cutout.NotchProvider; the notch package's class of the same name is
     * the singleton that builds checkers.
     */
    public final NotchProvider provider;

    public NotchChecker(NotchProvider provider) {
        this.provider = provider;
    }

    /**
     * Lets the activity's window draw into the cut-out area, so the screen lays out the notch
     * itself.
     */
    public void prepare(Activity activity) {
        // layoutInDisplayCutoutMode exists only from API 28; older windows keep their default.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // setAttributes is what makes the window apply the changed params.
            activity.getWindow().setAttributes(lp);
        }
    }

    public boolean hasNotch(Activity activity) {
        return provider.hasNotch(activity);
    }

    public void requestNotchInfo(Activity activity, NotchCallbackAdapter callback) {
        provider.getCutoutRects(activity, callback);
    }

    public static class NotchResult {
        public boolean isNotch;
        public List<Rect> rects = new ArrayList<Rect>();
    }

    public interface NotchListener {
        void onNotchDetected(NotchResult result);
    }
}
