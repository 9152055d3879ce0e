/*
 * Extends the empty CutoutCallback marker, giving it its single result method, which takes a list
 * of rects.
 */
package cutout;

import android.graphics.Rect;

import java.util.List;

/**
 * Receives the cut-out rects of the screen, or null when there is none.
 */
public interface RectCallback extends NotchProvider.CutoutCallback {
    void onResult(List<Rect> rects);
}
