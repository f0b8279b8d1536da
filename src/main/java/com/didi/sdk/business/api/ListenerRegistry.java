/*
 * Counts started activities to tell foreground from background: the count rising from 0 to 1 is
 * reported as foreground, and falling back to 0 as background. It registers for lifecycle
 * callbacks once, lazily, on the first registerActivityListener. Listeners sit in a copy-on-write
 * set, so duplicates are ignored and a listener may remove itself while being told.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells the registered listeners when the app goes to the foreground or the background. It follows
 * the Application's activities from the first registration on.
 */
public final class ListenerRegistry implements Application.ActivityLifecycleCallbacks {

    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final Set<ActivityEvents.ActivityListener> listeners = new CopyOnWriteArraySet<>();
    private boolean attached;
    private int startedActivities;

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void registerActivityListener(@NonNull ActivityEvents.ActivityListener listener) {
        attach();
        listeners.add(listener);
    }

    /**
     * Synchronized so that two first registrations racing each other cannot register the callbacks
     * twice; removing every listener leaves the callbacks registered.
     */
    private synchronized void attach() {
        if (attached) {
            return;
        }
        attached = true;
        // An activity already on top counts as started.
        startedActivities = AppProvider.getInstance().getCurrentActivity() != null ? 1 : 0;
        AppProvider.getInstance().getApp().registerActivityLifecycleCallbacks(this);
    }

    private void dispatch(int state) {
        for (ActivityEvents.ActivityListener listener : listeners) {
            listener.onForegroundStateChanged(state);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Moving between activities keeps the count above 0, because the new activity starts
        // before the old one stops: 1 to 2 to 1, with no event.
        if (startedActivities++ == 0) {
            dispatch(ActivityEvents.STATE_FOREGROUND);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The check for a positive count keeps it from going negative when a stop arrives for an
        // activity that started before attach and was not counted.
        if (startedActivities > 0 && --startedActivities == 0) {
            dispatch(ActivityEvents.STATE_BACKGROUND);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public void removeListener(@NonNull ActivityEvents.ActivityListener listener) {
        listeners.remove(listener);
    }
}
