/*
 * Static helpers for the IMEI, which is read without ever throwing, and for the device string
 * added to the user agent.
 */
package com.peltelin.driver.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * Device facts for reports and the user agent.
 */
public final class DeviceUtil {

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The IMEI where the app may read it; "" without the phone permission or when the system
     * refuses (Android 10+ keeps it from ordinary apps).
     */
    @SuppressWarnings("MissingPermission")
    public static String getImei(Context context) {
        // A null context or a missing READ_PHONE_STATE grant returns before any telephony call.
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // Any Throwable, including a SecurityException from the system, falls back to an empty
        // string.
        try {
            TelephonyManager tm = (TelephonyManager) SystemServices.getSystemService(context, Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The device part of the user agent: "/&lt;os version&gt;/&lt;model&gt;/&lt;app version&gt;".
     */
    public static String getDeviceInfo(Context context) {
        String versionName = "";
        try {
            // A failed package lookup leaves versionName empty, so the string ends with a slash.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // 什么都不做
        }
        return "/" + Build.VERSION.RELEASE + "/" + getModel() + "/" + versionName;
    }
}
