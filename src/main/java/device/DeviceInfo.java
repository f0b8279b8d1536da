/*
 * Static getters over Build, Settings.Secure, the package manager, system services and the network
 * interfaces. Some read the Context passed in, some use AppProvider's application context, and
 * getAppVersion() and getPackageName() read the context kept by init. Those two give "" until init
 * has run. Several Context overloads ignore their argument and return the same Build field as the
 * form without arguments.
 */
package device;

import android.content.Context;
import android.provider.Settings;

import com.didi.sdk.business.api.AppProvider;

/**
 * Facts about the device and the running app.
 */
public final class DeviceInfo {

    /** The device clock, in milliseconds. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** The name of the app's main process (by default its package name). */
    public static String getCurrentProcess(Context context) {
        return context.getApplicationInfo().processName;
    }

    /** The device's Android id, or null when the system has none. */
    public static String getDeviceId() {
        // This reads through AppProvider rather than the context kept by init, so it works before
        // init.
        return Settings.Secure.getString(AppProvider.get().getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getAppPackageName() {
        return AppProvider.get().getAppContext().getPackageName();
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * volatile makes a context set by init on one thread visible to getters running on others.
     */
    private static volatile Context appContext;

    /** Keeps the application context for the getters without one. */
    public static void init(Context context) {
        // The application context is kept when there is one, so an Activity passed in is not what
        // stays referenced. The context itself is the fallback.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isDebuggable(Context context) {
        // A null context gives false rather than throwing. Otherwise this tests the
        // FLAG_DEBUGGABLE bit of the app's flags.
        return context != null
                && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getModel(Context context) {
        // The context is not read. This returns the same value as getModel().
        return getModel();
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getBrand(Context context) {
        return getBrand();
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getOsVersion(Context context) {
        return getOsVersion();
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /** The app's version name, or "" when unknown. */
    public static String getAppVersion(Context context) {
        // Both a null context and a missing version name give "", so callers never get null.
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion() {
        // Before init, appContext is null, and the overload's null check turns that into "".
        return getAppVersion(appContext);
    }

    /** "" until init runs. */
    public static String getPackageName() {
        Context context = appContext;
        return context == null ? "" : context.getPackageName();
    }

    /** The app's label. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getOsType(Context context) {
        // The same constant for every context.
        return "android";
    }

    /** The device's first IPv4 address that is not loopback, or "" when it has none. */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces are walked in the order the system lists them, so the first matching
            // address decides the result. Any exception while listing them ends the search with
            // "".
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** This app on this device: the package name and the device id. */
    public static String getAppUniId(Context context) {
        // When the Android id is null, Java string concatenation writes "null" after the
        // underscore.
        return context.getPackageName() + "_" + getDeviceId();
    }

    public static String getManufacturer(Context context) {
        return android.os.Build.MANUFACTURER;
    }

    /** The registered network's MCC and MNC, such as "46011"; "" without a phone service. */
    public static String getNetworkOperator(Context context) {
        android.telephony.TelephonyManager tm =
                (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service this gives "". Otherwise it returns whatever
        // TelephonyManager reports.
        return tm == null ? "" : tm.getNetworkOperator();
    }

    /** The active network's type name, such as "WIFI" or "MOBILE"; "UNKNOWN" without one. */
    @SuppressWarnings("deprecation")
    public static String getNetworkTypeName(Context context) {
        android.net.ConnectivityManager cm =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both lead to "UNKNOWN".
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "UNKNOWN" : info.getTypeName();
    }

    public static boolean isTargetingQ(Context context) {
        // Q is API level 29, so this is true for apps targeting 29 or above.
        return context.getApplicationInfo().targetSdkVersion >= android.os.Build.VERSION_CODES.Q;
    }

    public static String brand() {
        return getBrand();
    }

    public static String model() {
        return getModel();
    }

    /** The device's maker and model, as "Google Pixel 6". */
    public static String getDeviceName(Context context) {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /** Whether the app's process is below the foreground now. */
    public static boolean isBackground() {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills info for this process. Importance values rise as the process
        // matters less: foreground is 100 and visible is 200. So any value above foreground, such
        // as 200, counts as background.
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance > android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
