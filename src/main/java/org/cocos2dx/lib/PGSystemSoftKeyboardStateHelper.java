/*
 * Tracks whether the soft keyboard is open by comparing the root view's full height with the
 * visible window frame on every global layout pass, and tells each registered listener when that
 * state changes. The constructor registers with the view tree observer, so checks begin as soon as
 * an instance exists. The flag changes only when the difference crosses 100 pixels, so repeated
 * layouts in the same state notify no one. The reported open height has the status bar height from
 * PGSystemEditBoxHelper subtracted, which requires that helper to be constructed first.
 */
package org.cocos2dx.lib;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.ConcurrentLinkedQueue;

public class PGSystemSoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardClosed();

        void onSoftKeyboardOpened(int keyboardHeight);
    }

    private final View activityRootView;
    private boolean isSoftKeyboardOpened;
    /**
     * A concurrent queue lets listeners be added or removed while a notification loop is running
     * without a ConcurrentModificationException.
     */
    private final ConcurrentLinkedQueue<SoftKeyboardStateListener> listeners = new ConcurrentLinkedQueue<>();
    /**
     * Updated only when the keyboard opens, so it still holds the last open height after the
     * keyboard closes.
     */
    private int lastSoftKeyboardHeightInPx;

    public PGSystemSoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }

    public PGSystemSoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        this.activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        this.listeners.add(listener);
    }

    public int getLastSoftKeyboardHeightInPx() {
        return this.lastSoftKeyboardHeightInPx;
    }

    public boolean isSoftKeyboardOpened() {
        return this.isSoftKeyboardOpened;
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : this.listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeight) {
        this.lastSoftKeyboardHeightInPx = keyboardHeight;
        for (SoftKeyboardStateListener listener : this.listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.activityRootView.getWindowVisibleDisplayFrame(rect);
        // Example: root height 2000 and visible frame 60 to 1200 give 2000 - 1140 = 860, above
        // 100, so it counts as opened and listeners get 860 minus the status bar height. A frame
        // of 60 to 2000 gives 60, so it counts as closed.
        int heightDiff = this.activityRootView.getRootView().getHeight() - (rect.bottom - rect.top);
        if ((!this.isSoftKeyboardOpened) && (heightDiff > 100)) {
            this.isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(heightDiff - PGSystemEditBoxHelper.getStatusBarHeight());
        } else if ((this.isSoftKeyboardOpened) && (heightDiff <= 100)) {
            this.isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Changes the stored state without notifying anyone; the next layout pass compares against the
     * new value.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }
}
