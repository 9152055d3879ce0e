/*
 * Notch provider that calls a vendor notch utility class by reflection through the activity's
 * class loader. hasNotch returns false on any failure. getCutoutRects builds one rectangle of the
 * reported size, centered by ScreenRects, and reports null on any failure.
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
public final class HwNotchProvider implements NotchProvider {
    @Override
    public boolean hasNotch (Activity activity) {
        boolean hasNotch = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class<?> hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotchInScreen = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The Class object is passed as the receiver; Method.invoke ignores the receiver for a
            // static method.
            hasNotch = (Boolean) hasNotchInScreen.invoke(hwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return hasNotch;
    }

    @Override
    public void getCutoutRects (Activity activity, CutoutCallback callback) {
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class<?> hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method getNotchSize = hwNotchSizeUtil.getMethod("getNotchSize");
            // Entry 0 is read as width and entry 1 as height. A shorter array throws and ends in
            // onResult(null).
            int[] size = (int[]) getNotchSize.invoke(hwNotchSizeUtil);
            int width = size[0];
            int height = size[1];

            ArrayList<Rect> rects = new ArrayList<Rect>();
            rects.add(ScreenRects.getCenteredRect(activity, width, height));
            ((RectCallback) callback).onResult(rects);
        } catch (Throwable e) {
            ((RectCallback) callback).onResult(null);
        }
    }
}
