/*
 * Enlarges a view's touch area by 50 pixels on each side by installing a TouchDelegate on another
 * view. Run it after layout, since the hit rectangle only has real bounds once the view is laid
 * out.
 */
package app.sdk;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchAreaExpander implements Runnable {
    public final View view;
    public final int expandPx;
    public final View delegateView;

    public TouchAreaExpander(View view, View delegateView) {
        this.view = view;
        this.expandPx = 50;
        this.delegateView = delegateView;
    }

    @Override
    public final void run() {
        final Rect bounds = new Rect();
        // getHitRect gives bounds in the parent's coordinates, so delegateView must be that parent
        // for the enlarged rect to line up; a 100×40 hit rect becomes 200×140.
        view.getHitRect(bounds);
        bounds.left -= expandPx;
        bounds.top -= expandPx;
        bounds.right += expandPx;
        bounds.bottom += expandPx;

        final TouchDelegate delegate = new TouchDelegate(bounds, view);
        // This is false only when delegateView is null.
        if (View.class.isInstance(delegateView)) {
            delegateView.setTouchDelegate(delegate);
        }
    }
}
