/*
 * Installs multidex support as soon as the base context is attached, then registers itself for
 * activity lifecycle callbacks. Every activity that starts or stops in the process is logged, and
 * when it is a Cocos2dxActivity with a GL surface view, that view is resumed on start and paused
 * on stop.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.boost_multidex.BoostMultiDex;

import app.text.TextBuilder;

public class Cocos2dxApplication extends Application implements Application.ActivityLifecycleCallbacks {

    @Override
    public void attachBaseContext(Context base) {
        // BoostMultiDex.install runs before onCreate, so classes from secondary dex files can
        // already be loaded when later application code runs.
        super.attachBaseContext(base);
        BoostMultiDex.install(base);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The GL view follows started and stopped rather than resumed and paused, so it keeps
        // running while the activity is visible but paused.
        Log.d("PGEngine", TextBuilder.of("activity ").append(activity.getClass().getName()).append(" on start;").toString());
        if (activity instanceof Cocos2dxActivity) {
            Cocos2dxActivity cca = (Cocos2dxActivity) activity;
            Cocos2dxGLSurfaceView v = cca.mGLSurfaceView;
            // A null view is skipped, so the callback then only logs.
            if (v != null) {
                v.onResume();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d("PGEngine", TextBuilder.of("activity ").append(activity.getClass().getName()).append(" on stop;").toString());
        if (activity instanceof Cocos2dxActivity) {
            Cocos2dxActivity cca = (Cocos2dxActivity) activity;
            Cocos2dxGLSurfaceView v = cca.mGLSurfaceView;
            if (v != null) {
                v.onPause();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);
    }
}
