/*
 * Reports a notch on every device and reads the real cutout through the platform API. It posts
 * CutoutRectsRunnable to the decor view so the insets are read on the UI thread when the view runs
 * it.
 */
package notch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

import cutout.NotchProvider;

/**
 * Notch provider for Android 9.0 (Pie).
 */
@TargetApi(28)
public final class PieNotchProvider implements NotchProvider {
    @Override
    public boolean hasNotch (Activity activity) {
        // Always true; a missing cutout surfaces later as onResult(null) from CutoutRectsRunnable.
        return true;
    }

    @Override
    public void getCutoutRects (Activity activity, CutoutCallback callback) {
        final View view = activity.getWindow().getDecorView();
        // Posting, rather than running now, delays the read until the view's queue runs it, when
        // root insets may be available.
        view.post(new CutoutRectsRunnable(view, callback));
    }
}
