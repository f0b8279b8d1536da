/*
 * Both getters read the app's own PackageInfo through one helper, which turns a missing package
 * into null. Each getter then maps null to a default. Nothing is cached; every call asks the
 * PackageManager again.
 */
package com.didi.sdk.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the app's own installed package.
 */
public final class PackageUtil {

    public static final class Version {

        /** The app's versionCode, or 0 when the package can't be read. */
        @SuppressWarnings("deprecation")
        public static int getVersionCode(Context context) {
            PackageInfo info = packageInfo(context);
            // versionCode is the deprecated int field, hence the suppression above.
            return info == null ? 0 : info.versionCode;
        }

        /** The app's versionName, or "" when the package can't be read. */
        public static String getVersionName(Context context) {
            PackageInfo info = packageInfo(context);
            return info == null || info.versionName == null ? "" : info.versionName;
        }

        private static PackageInfo packageInfo(Context context) {
            try {
                // Flags 0 asks only for the basic info, which holds both version fields.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
