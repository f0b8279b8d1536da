/*
 * One shared instance holds a volatile flag. While the flag is true every request proceeds; while
 * it is false each request first asks the system whether this process is in the foreground.
 */
package com.didi.sdk.foundation.net.biz;

import android.app.ActivityManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * While disabled, requests made when the app is not in the foreground fail instead of going out.
 * Enabled by default.
 */
public final class BackgroundNetInterceptor implements Interceptor {

    public static final BackgroundNetInterceptor instance = new BackgroundNetInterceptor();

    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // isForeground is called only when disabled, so the enabled path makes no system call; the
        // thrown IOException fails the call like a network error.
        if (!enabled && !isForeground()) {
            throw new IOException("Background network disabled: " + chain.request().url());
        }
        return chain.proceed(chain.request());
    }

    private static boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // Lower importance values mean more foreground, so only IMPORTANCE_FOREGROUND (100)
        // passes; IMPORTANCE_FOREGROUND_SERVICE (125) or IMPORTANCE_VISIBLE (200) is refused.
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
