/*
 * Computes a rectangle of a given size on the device's full physical display. getCenteredRect gets
 * the real screen size from getRealScreenSize, which tries Display.getRealSize by reflection and
 * falls back to the metrics size, then offsets the box along one axis depending on orientation.
 */
package ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public final class ScreenRects {
	
	// Centers horizontally on the real display in portrait, vertically otherwise.
	public static Rect getCenteredRect(Context context, int centeredWidth, int centeredHeight) {
		final int[] screenSize = getRealScreenSize(context);
		final int realWidth = screenSize[0];
		final int realHeight = screenSize[1];
		final boolean isPortrait = isPortrait(context.getResources().getConfiguration());
		// In portrait only the left edge moves, e.g. real width 1080 and centeredWidth 600 give
		// left 240 and right 840 with top 0; otherwise the box is offset vertically and its width
		// and height are swapped.
		final int widthHalf = isPortrait ? (realWidth - centeredWidth) / 2 : 0;
		final int heightHalf = isPortrait ? 0 : (realHeight - centeredWidth) / 2;
		Rect rect = new Rect(widthHalf, heightHalf, 
				widthHalf + (isPortrait ? centeredWidth : centeredHeight), 
				heightHalf + (isPortrait ? centeredHeight : centeredWidth));
		return rect;
	}
	
	private static int[] getRealScreenSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
        
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics can exclude system decorations, so its size is only the fallback.
        display.getMetrics(dm);
        
        int realWidth = dm.widthPixels;
        int realHeight = dm.heightPixels;
        
        // Any failure of the reflective call, such as the method being absent on the running
        // platform, keeps the metrics values.
        try {
            Method getRealSize = Display.class.getMethod("getRealSize", Point.class);
            Point point = new Point();
            getRealSize.invoke(display, point);
            realWidth = point.x;
            realHeight = point.y;
        } catch (Throwable ignored) {
        }
        
		int[] size = new int[] {realWidth, realHeight};
		
		return size;
	}
	
	private static boolean isPortrait(Configuration configuration) {
		return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
	}
	
}
