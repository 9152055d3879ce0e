/*
 * hasNotch reads an integer system property through the hidden SystemProperties class by
 * reflection. It is true only when the value is 1, with a default of 0, and false on any failure.
 * getCutoutRects reads the notch width and height dimens from the android package and reports one
 * centered rectangle.
 */
package notch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;

import java.lang.reflect.Method;
import java.util.ArrayList;

import cutout.NotchProvider;
import cutout.RectCallback;
import ui.ScreenRects;

@TargetApi(26)
public final class MiuiNotchProvider implements NotchProvider {
    @Override
    public boolean hasNotch (Activity activity) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            // A null receiver is passed because getInt is static.
            return ((Integer) getInt.invoke(null, "ro.miui.notch", Integer.valueOf(0))).intValue() == 1;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void getCutoutRects(Activity activity, CutoutCallback callback) {
        // getIdentifier returns 0 when no such resource exists, hence the > 0 test and the
        // fallback to 0.
        int resourceId = activity.getResources().getIdentifier("notch_width", "dimen", "android");
        int width  = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
        resourceId = activity.getResources().getIdentifier("notch_height", "dimen", "android");
        int height = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
        Rect rect  = ScreenRects.getCenteredRect(activity, width, height);
        ArrayList<Rect> rects = new ArrayList<Rect>();
        rects.add(rect);
        ((RectCallback)callback).onResult(rects);
    }
}
