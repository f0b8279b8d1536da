/*
 * Gives the foreground activity as AppProvider reports it, and names the app's two entry
 * activities as fixed classes.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.splash.SplashActivity;

/**
 * The activity on top, and the app's launcher activities as the manifest declares them.
 */
public final class TopActivityProvider {

    private static final TopActivityProvider INSTANCE = new TopActivityProvider();

    public static TopActivityProvider getInstance() {
        return INSTANCE;
    }

    @Nullable
    public FragmentActivity getTopActivity() {
        // Null whenever AppProvider has no foreground activity.
        return AppProvider.getInstance().getForegroundActivity();
    }

    /** The entry that restarts and relaunches use. */
    @NonNull
    public Class<? extends Activity> getInnerLauncherActivityClass() {
        // A separate class from the MAIN/LAUNCHER entry returned by getLauncherActivityClass.
        return LauncherActivity.class;
    }

    /** The MAIN/LAUNCHER activity. */
    @NonNull
    public Class<? extends Activity> getLauncherActivityClass() {
        return SplashActivity.class;
    }
}
