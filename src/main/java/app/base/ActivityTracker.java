/*
 * Tracks live activities through the lifecycle callbacks: created and resumed activities are moved
 * to the end of one list, and destroyed ones are removed. Every list access is synchronized on the
 * tracker, so callbacks on the main thread and readers on other threads see a consistent list.
 * Readers get a copy, never the list itself.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities, most recently resumed last; the Application registers it with
 * registerActivityLifecycleCallbacks(ActivityTracker.getInstance()).
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** The most recently resumed (else created) activity that is not destroyed, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** A copy of the live activities, bottom first. */
    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity is removed before it is added, so it is listed at most once.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // Resuming moves an activity to the top. For example, with [A, B], when A resumes the list
        // becomes [B, A], and getTopActivity returns A.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Only destruction removes an entry, so a stopped activity stays listed and can still be
        // the top one.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
