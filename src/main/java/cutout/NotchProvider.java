/*
 * Each implementation answers hasNotch and delivers rects through the callback. CutoutCallback
 * declares nothing, so an implementation has to cast the callback to RectCallback to report
 * anything.
 */
package cutout;

import android.app.Activity;

/**
 * One vendor's way of telling whether the screen has a notch and where its cut-out lies.
 */
public interface NotchProvider {
    boolean hasNotch(Activity activity);

    /**
     * Reports the cut-out rects to the callback, which must be a RectCallback.
     */
    void getCutoutRects(Activity activity, CutoutCallback callback);

    interface CutoutCallback {
    }
}
