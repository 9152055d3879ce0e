// Stand-in for the Cocos2d-x engine's GL view: no renderer is drawn here. Events queued for the GL
// thread run in order on the UI thread's queue, and wait while the view is paused.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.ArrayList;

public class Cocos2dxGLSurfaceView extends SurfaceView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private boolean paused;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public synchronized void onPause() {
        paused = true;
    }

    public synchronized void onResume() {
        paused = false;
        for (Runnable r : pending) {
            handler.post(r);
        }
        pending.clear();
    }

    /**
     * GLSurfaceView runs queued events on its GL thread; this stub posts them to the main thread
     * instead.
     */
    public synchronized void queueEvent(Runnable r) {
        if (paused) {
            pending.add(r);
        } else {
            handler.post(r);
        }
    }
}
