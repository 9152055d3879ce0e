/*
 * Turns a vendor system property, which holds two corner points, into one Rect for the callback,
 * swapping axes in landscape. An empty property, or any failure in reading or parsing, reports
 * null. hasNotch asks the package manager for a vendor system feature.
 */
package notch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

import cutout.NotchProvider;
import cutout.RectCallback;

@TargetApi(26)
public final class OppoNotchProvider implements NotchProvider {
    @Override
    public void getCutoutRects (Activity activity, CutoutCallback callback) {
        // Stays empty if reading the property fails, which skips the parsing below and reports
        // onResult(null).
        String information = "";

        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getString = systemProperties.getMethod("get", String.class);
            // get is static, so it is invoked with no instance.
            // The value is a string of two corner points, one per colon-separated part.
            information = (String) getString.invoke(null, "ro.oppo.screen.heteromorphism");
        } catch (Throwable e) {
        }

        try {
            if (!TextUtils.isEmpty(information)) {
                // format: "x1,y1:x2,y2"
                String[] parts = information.split(":");
                // A value with no colon leaves parts with one entry, so parts[1] throws and the
                // catch below reports null.
                String[] pointA = parts[0].split(",");
                String[] pointB = parts[1].split(",");

                int left, top, right, bottom;
                // In landscape each point's two numbers swap roles. For example, "324,0:756,80"
                // gives Rect(324, 0, 756, 80) in portrait and Rect(0, 324, 80, 756) in landscape.
                boolean isPortrait = (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
                if (isPortrait) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric part, which
                    // also ends in onResult(null).
                    left   = Integer.valueOf(pointA[0]);
                    top    = Integer.valueOf(pointA[1]);
                    right  = Integer.valueOf(pointB[0]);
                    bottom = Integer.valueOf(pointB[1]);
                } else {
                    left   = Integer.valueOf(pointA[1]);
                    top    = Integer.valueOf(pointA[0]);
                    right  = Integer.valueOf(pointB[1]);
                    bottom = Integer.valueOf(pointB[0]);
                }

                Rect rect = new Rect(left, top, right, bottom);
                ArrayList<Rect> rects = new ArrayList<Rect>();
                rects.add(rect);
                ((RectCallback) callback).onResult(rects);
            } else {
                ((RectCallback) callback).onResult(null);
            }
        } catch (Throwable e) {
            ((RectCallback) callback).onResult(null);
        }
    }

    @Override
    public boolean hasNotch (Activity activity) {
        try {
            return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Throwable e) {
            return false;
        }
    }
}
