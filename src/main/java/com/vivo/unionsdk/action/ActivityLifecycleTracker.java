/*
 * Keeps WebManager's record of the foreground activity in step with the Android activity
 * lifecycle, writing through WebManager's static accessors. Every event except resume clears the
 * resumed flag. A resume of a class that ActivityFilter accepts records that activity as current
 * and marks its class resumed. A pause marks its class not resumed. A destroy drops the
 * current-activity reference and the account callback stored under that class name.
 */
package com.vivo.unionsdk.action;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.unionsdk.ActivityFilter;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final WebManager owner;

    public ActivityLifecycleTracker(WebManager manager) {
        this.owner = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        WebManager.setResumed(owner, false);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WebManager.setResumed(owner, false);
        // Compared by identity, so destroying a different activity, or another instance of the
        // same class, leaves the current reference in place.
        if (WebManager.getCurrentActivity(owner) == activity) {
            WebManager.setCurrentActivity(owner, null);
        }
        if (WebManager.getActivityCallbacks(owner) != null) {
            // Callbacks are keyed by canonical class name, so destroying any instance of a class
            // removes the callback registered for that class.
            WebManager.getActivityCallbacks(owner).remove(activity.getClass().getCanonicalName());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        WebManager.setResumed(owner, false);
        // Written for every class, even ones ActivityFilter would reject on resume; in this class
        // only a filtered resume writes true.
        WebManager.getResumedStateMap(owner).put(activity.getClass().getCanonicalName(), false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // An activity the filter rejects leaves the current activity, the resumed flag and the map
        // untouched.
        if (ActivityFilter.isSupported(activity.getClass().getCanonicalName())) {
            WebManager.setCurrentActivity(owner, activity);
            WebManager.setResumed(owner, true);
            WebManager.getResumedStateMap(owner).put(activity.getClass().getCanonicalName(), true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        WebManager.setResumed(owner, false);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        WebManager.setResumed(owner, false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        WebManager.setResumed(owner, false);
    }
}
