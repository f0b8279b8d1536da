/*
 * Static getters over a context kept by init, plus Build and channel lookups that need no context.
 * Getters without a context parameter read the stored context into a local first, so the null
 * check and the use see the same value. Before init, they return empty defaults.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.peltelin.driver.util.AppUtils;

/**
 * The app's version, channel and the device's model and id; init keeps the context for the getters
 * without one.
 */
public final class SystemUtil {

    /**
     * Volatile so that a context stored by init on one thread is seen by getters on another.
     */
    private static volatile Context appContext;

    public static void init(Context context) {
        if (context != null) {
            // Prefers the application context, so no activity is held, and falls back to the given
            // context when that is null.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The app's version name, or "" when unknown. */
    public static String getVersionName(Context context) {
        return device.DeviceInfo.getAppVersion(context);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getChannelId() {
        return AppUtils.getChannel();
    }

    /** The device id (its Android id; apps read no IMEI), "" before init. */
    public static String getIMEI() {
        Context context = appContext;
        if (context == null) {
            return "";
        }
        // Reads ANDROID_ID, not the IMEI; a null result becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The app's version name, "" before init. */
    public static String getVersionName() {
        Context context = appContext;
        return context == null ? "" : getVersionName(context);
    }

    /** The app's version code, 0 before init or when unknown. */
    public static int getVersionCode() {
        Context context = appContext;
        try {
            return context == null ? 0 : context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The device id, as getIMEI(), kept from context. */
    public static String getIMEI(Context context) {
        // Also replaces the stored context, as init does, for every later getter.
        init(context);
        return getIMEI();
    }
}
