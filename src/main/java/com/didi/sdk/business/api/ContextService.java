/*
 * Declares what AppProvider reads: the application and its context are always non-null, while the
 * top activity, the top FragmentActivity and the activity list may be null.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * The application and its activities, as the business layer provides them.
 */
public interface ContextService {

    @NonNull
    Context getAppContext();

    @Nullable
    Activity getTopActivity();

    @Nullable
    List<Activity> getActivities();

    @Nullable
    FragmentActivity getTopFragmentActivity();

    @NonNull
    Application getApplication();
}
