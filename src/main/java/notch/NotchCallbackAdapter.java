/*
 * Fills the NotchResult it was given from one rect list and passes that same object to the
 * listener, once per onResult call.
 */
package notch;

import android.graphics.Rect;

import java.util.List;

import cutout.RectCallback;

/**
 * Turns a provider's cut-out rects into a NotchResult for the listener: no rects means no notch.
 */
public final class NotchCallbackAdapter implements RectCallback {
    public final NotchChecker.NotchResult result;
    public final NotchChecker.NotchListener listener;

    public NotchCallbackAdapter(NotchChecker.NotchResult result, NotchChecker.NotchListener listener) {
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void onResult(List<Rect> rects) {
        // Null and an empty list both give false; rects is then not touched and keeps whatever it
        // held before.
        result.isNotch = rects != null && !rects.isEmpty();
        if (result.isNotch) {
            result.rects = rects;
        }
        listener.onNotchDetected(result);
    }
}
