/*
 * Reads the display cutout rectangles from a view's root window insets and hands them to the
 * callback. It passes null instead when the view has no root insets yet or the window has no
 * cutout.
 */
package notch;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;

import cutout.NotchProvider;
import cutout.RectCallback;

public final class CutoutRectsRunnable implements Runnable {
    public final View view;
    public final NotchProvider.CutoutCallback callback;

    @Override
    public void run () {
        boolean resultProvided = false;

        // getRootWindowInsets is null while the view is not attached, which is why
        // PieNotchProvider posts this runnable to the view instead of running it directly.
        WindowInsets insets = view.getRootWindowInsets();
        if (insets != null) {
            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {
                List<Rect> boundingRects = cutout.getBoundingRects();
                ((RectCallback)callback).onResult(boundingRects);
                // Notify about caught result
                resultProvided = true;
            }
        }

        // The flag ensures the null report happens only when no list was sent above.
        if (!resultProvided) {
            ((RectCallback)callback).onResult(null);
        }
    }

    public CutoutRectsRunnable (View view, NotchProvider.CutoutCallback callback) {
        this.view = view;
        this.callback = callback;
    }
}
