/*
 * Turns a notch detection result into BaseDialogActivity.notchHeight, logging the result and each
 * rectangle; only rectangles touching the top edge count, each setting the height to 60% of its
 * pixel height, and the last one wins.
 */
package ui2;

import android.graphics.Rect;
import android.util.Log;

import notch.NotchChecker;

import app.text.TextBuilder;

public final class NotchDetectCallback implements NotchChecker.NotchListener {
    @Override
    public final void onNotchDetected(NotchChecker.NotchResult notchResult) {
        Log.i("XMSDK", TextBuilder.of("Is this screen notch? ").append(notchResult.isNotch).toString());
        if (notchResult.isNotch) {
            for (Rect rect : notchResult.rects) {
                Log.i("XMSDK", TextBuilder.of("notch screen Rect =  ").append(rect.toShortString()).toString());
                int top = rect.top;
                if (top == 0) {
                    // A cutout from 0 to 80 px gives (int) 48.0 = 48.
                    BaseDialogActivity.notchHeight = Math.abs((int) ((rect.bottom - top) * 0.6));
                }
            }
        }
    }
}
