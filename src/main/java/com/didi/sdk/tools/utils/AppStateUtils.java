/*
 * Asks ActivityManager for the running processes and looks for the app's main process at
 * foreground importance. Nothing is cached; each call queries again.
 */
package com.didi.sdk.tools.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The app's process state.
 */
public final class AppStateUtils {

    public static final class AppState {

        /** True when the app's own process is running in the foreground. */
        public static boolean isAppRunning(Context context) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A missing service and a null list both read as not running.
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named after the package counts, so the app's other processes
                // are ignored. Visible or service importance does not count as foreground.
                if (packageName.equals(process.processName)
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
            return false;
        }
    }
}
