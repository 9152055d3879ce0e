/*
 * Keeps a process-wide list of live activities behind a lazily created singleton, and lets callers
 * find one, finish some or all, or read the newest. The list is a CopyOnWriteArrayList, so reads
 * and index loops can run while other threads change it. The newest activity is taken to be the
 * last element, so list order matters.
 */
package app.sdk;

import android.app.Activity;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityStack {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile ActivityStack instance;

    public final CopyOnWriteArrayList<Activity> activities = new CopyOnWriteArrayList<>();

    public static void finishAll() {
        Objects.requireNonNull(getInstance());

        // The size is read once, so this call does not finish activities that are added while the
        // loop runs.
        final int size = getInstance().activities.size();
        for (int i = 0; i < size; i++) {
            final Activity activity = getInstance().activities.get(i);
            if (activity != null) {
                activity.finish();
                /*
                    关闭所有Activity的过场动画
                */
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Finishes only the first match by canonical class name and does not remove it from the list.
     */
    public final void finishActivity(Class<? extends Activity> activityClass) {
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity.getClass().getCanonicalName().equals(activityClass.getCanonicalName())) {
                activity.finish();
                break;
            }
        }
    }

    /**
     * 获取顶层Activity
     *
     * @return 顶层Activity
     */
    public final Activity getTopActivity() {
        // Returns null on an empty list rather than throwing.
        if (activities.size() > 0) {
            return activities.get(activities.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * @param activityClass 目标Activity类
     * @return Activity
     * 返回对应类名的Activity，如果没有发现就返回null
     */
    public Activity getActivity(Class<? extends Activity> activityClass) {
        // Compares canonical names, so when several instances of the class are in the list, the
        // earliest one added wins.
        Activity activity;
        for (int i = 0; i < activities.size(); i++) {
            activity = activities.get(i);
            if (activity.getClass().getCanonicalName().equals(activityClass.getCanonicalName())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Checks once without the lock for speed, then again inside it, so two racing threads cannot
     * both create an instance.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }
}
