/*
 * Collects static helpers for the location code: permission checks, location validity and range
 * tests, cell and network classification, operator code parsing, and logging. A few static fields
 * hold process-wide state that setters write and getters or checks read, such as the status, the
 * logger, the last valid operator pair and the lazily loaded restriction area. Permission checks
 * route through PermissionSwitchUtils and a value cache, and the strategy in Config decides which
 * checks shouldLocate combines. Most helpers turn exceptions or null input into a default result
 * rather than throwing.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.SystemServices;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.DeviceInfo;

public class Utils {

    public interface LcyLoggerInterface {
        public void log(String message);
    }

    /**
     * Starts at 1, so isStatusDefault is false until setStatus stores 0.
     */
    public static int status = 1;
    public static LcyLoggerInterface logger = null;
    public static boolean debugEnabled = false;
    public static boolean wifiEnabled = false;
    /**
     * Last operator pair that getMccMnc found valid; it is read back when a later parse yields "0"
     * for both parts.
     */
    public static String[] mccMnc;
    public static boolean restrictWarned = false;
    public static int retryCount = 0;
    /**
     * Filled on first use by isLatLngInRange and then kept for the rest of the process.
     */
    public static ApolloProxy.RestrictLatLngArea restrictLatLngArea = null;
    public static boolean flagEnabled = false;

    public static void setSwitch(boolean on) {
        PermissionSwitchUtils.getInstance().setSwitch(on);
    }

    public static void resetSwitch() {
        PermissionSwitchUtils.getInstance().resetSwitch();
    }

    /**
     * Maps code linearly as 2*code-113; for example 60 gives 7 and 56 gives -1.
     */
    public static int encodeCode(int code){
        return 2*code-113;
    }

    public static int getPermissionState(Context context) {
        return PermissionSwitchUtils.getInstance().getPermissionState(context);
    }

    public static boolean isSwitchOn(Context context) {
        return PermissionSwitchUtils.getInstance().isSwitchOn(context);
    }

    public static int checkLocationPermission(Context context) {
        return PermissionSwitchUtils.checkLocationPermission(context);
    }


    public static boolean isSystemPermissionAllowed(Context context) {
        return PermissionSwitchUtils.getInstance().isSystemPermissionAllowed(context);
    }

    public static boolean isAppPermissionAllowed(Context context) {
        return PermissionSwitchUtils.getInstance().isAppPermissionAllowed(context);
    }

    /**
     * Only the system-level result can make this false.
     */
    public static boolean isLocationPermissionOk(Context context) {

        if (!isAppPermissionAllowed(context)) {
            //应用级定位未开启， 当作允许处理
            return true;
        }

        return isSystemPermissionAllowed(context);
    }


    public static boolean shouldLocate(Context context) {
        switch (Config.permissionStrategy) {
            case LOCATE_INGORE_PERMISSION: {
                // 无论系统和应用级定位权限允许情况，均可以发起定位
                return true;
            }
            case LOCATE_IF_APP_PERMISSON_ALLOWED: {
                // 基于应用级定位权限允许情况决定是否可以发起定位, 且应用级定位已开启
                return isAppPermissionAllowed(context);
            }
            case LOCATE_IF_SYSTEM_PERMISSON_ALLOWED: {
                // 基于系统应用级定位权限允许情况决定是否可以发起定位
                return isSystemPermissionAllowed(context);
            }
            case LOCATE_IF_ALL_PERMISSION_ALLOWED: {
                // 基于系统和应用级定位权限允许情况
                return isAppPermissionAllowed(context) && isSystemPermissionAllowed(context);
            }
        }

        // Reached when the strategy matches none of the four cases.
        return false;
    }


    public static int checkPermission(Context context, String permission) {
        return checkSystemPermission(context, permission, false);
    }


    /**
     * Every fresh result is stored under a key built from the permission name, so a later cached
     * call returns whatever the last uncached call saw.
     */
    public static int checkSystemPermission(Context context, String permission, boolean cached) {
        String maker = "Utils_checkSystemPermission_" + permission;
        // With cached, a value that is already cached is returned without calling the system.
        if (cached && AnrCacheValueManager.getInstance().contains(maker)) {
            int r = AnrCacheValueManager.getInstance().getInt(maker, -1);
            return r;
        }
        // -1 matches the platform's denied value, so a failing check reads as denied.
        int r = -1;
        try {
            r = ContextCompat.checkSelfPermission(context, permission);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnrCacheValueManager.getInstance().putInt(maker, r);
        return r;
    }

    public static void setStatus(int status) {
        Utils.status = status;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        Utils.debugEnabled = debugEnabled;
    }


    public static void setLogger(LcyLoggerInterface logger) {
        Utils.logger = logger;
    }

    public static void setWifiEnabled(boolean wifiEnabled) {
        Utils.wifiEnabled = wifiEnabled;
    }

    /**
     * The preference file name and the key inside it are the same string, and a missing value
     * gives an empty string.
     */
    public static String getAppVersion(Context context) {
        String className = "prefs_name_appversion";
        SharedPreferences prefs = context.getSharedPreferences(className, Context.MODE_PRIVATE);
        String ver = "";
        try {
            ver = prefs.getString(className, "");
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ver;
    }

    public static void saveAppVersion(Context context, String version) {
        String className = "prefs_name_appversion";
        SharedPreferences prefs = context.getSharedPreferences(className, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(className, version);
        editor.apply();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Accepts a location only if it is non-null, not (0,0) without accuracy, within ±180 longitude
     * and ±90 latitude, and not NaN.
     */
    public static boolean isValidLocation(Location loc) {
        if (null == loc) {
            LogHelper.log("sys loc null!");
            return false;
        }
        double lng = loc.getLongitude();
        double lat = loc.getLatitude();
        // A point at (0,0) passes if it carries an accuracy, since all three conditions must hold
        // to reject it.
        if (0 == lng && 0 == lat && !loc.hasAccuracy()) {
            LogHelper.log("invalid loc: lon&lat 0, no acc.");
            return false;
        }
        if (lng > 180 || lat > 90) {
            LogHelper.log("invalid loc lon:lat : " + lng + ":" + lat);
            return false;
        }
        if (lng < -180 || lat < -90) {
            LogHelper.log("invalid loc lon:lat : " + lng + ":" + lat);
            return false;
        }

        // NaN fails every comparison above, so only this check catches it.
        if (Double.isNaN(lng) || Double.isNaN(lat)) {
            LogHelper.log("invalid loc lon:lat : " + lng + ":" + lat);
            return false;
        }
        return true;
    }

    /**
     * Reuses an existing extras bundle so its other keys stay, and attaches a new one only when
     * none exists; any exception leaves the location unchanged.
     */
    public static void setNtpTimestamp(Location location, boolean success) {
        if (location != null) {
            try {
                Bundle extra = null;
                if (location.getExtras() != null) {
                    extra = location.getExtras();
                } else {
                    extra = new Bundle();
                }
                extra.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", success);
                location.setExtras(extra);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Missing extras, a missing key or an exception all yield false.
     */
    public static boolean isNtpTimestamp(Location location) {
        if (location != null && location.getExtras() != null) {
            try {
                return location.getExtras()
                        .getBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Same output as logToAll: the optional logger first, then LogHelper.
     */
    public static void logMessage(String msg) {
        logToLogger(msg);
        LogHelper.log(msg);
    }

    public static void logToAll(String msg) {
        if (null != logger) {
            logger.log(msg);
        }
        LogHelper.log(msg);
    }

    public static void logToLogger(String msg) {
        if (null != logger) {
            logger.log(msg);
        }
    }

    public static long getElapsedRealtimeMs() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Divides nanoseconds by 1,000,000, so 5,000,000,000 ns gives 5000 ms; a null location falls
     * back to the current time on the same elapsed-realtime clock.
     */
    public static long getLocationTimeMs(Location loc) {
        if (null != loc) {
            return (loc.getElapsedRealtimeNanos() / 1000000L);
        } else {
            return SystemClock.elapsedRealtime();
        }
    }


    /**
     * Compares the reported manufacturer to a fixed name ignoring case; a null manufacturer gives
     * false.
     */
    public static boolean isHuawei(Context context) {
        String manufacturer = DeviceInfo.getManufacturer(context);


        if (manufacturer != null
                && manufacturer.equalsIgnoreCase("Huawei")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHonor(Context context) {
        String manufacturer = DeviceInfo.getManufacturer(context);

        if (manufacturer != null
                && manufacturer.equalsIgnoreCase("HONOR")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any exception from the provider query is logged and treated as no GPS provider.
     */
    public static boolean hasGpsProvider(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }
        try {
            List<String> providers = locationManager.getAllProviders();
            if (providers == null) {
                return false;
            }
            return providers.contains(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            LogHelper.log("hasGpsProvider Exception" + e.getMessage());
            return false;
        }
    }

    public static boolean isGpsLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }

        return LocationManager.GPS_PROVIDER.equals(loc.getProvider());
    }


    /**
     * The combined all-permissions strategy counts as both a system and an app strategy.
     */
    public static boolean isSystemPermissionStrategy() {
        return Config.permissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED || Config.permissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }



    public static boolean isAppPermissionStrategy() {
        return Config.permissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED || Config.permissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }


    /**
     * Unlike hasGpsProvider, this does not catch exceptions from the provider query.
     */
    public static boolean hasPassiveProvider(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }

        List<String> providers = locationManager.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains(LocationManager.PASSIVE_PROVIDER);
    }

    public static boolean isMockLocationEnabled(Context context) {
        return MockLocationChecker.isMockLocationEnabled(context);
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }


    public static boolean isDrivingRecorderRunning(Context context) {

        return "com.didi.drivingrecorder".equals(DeviceInfo.getPackageName(context));
    }

    public static boolean isDrivingRecorderPackage(String pkg) {
        return "com.didi.drivingrecorder".equals(pkg);
    }


    /**
     * Reads the global setting; a missing setting or other exception is logged and gives false, as
     * does a null context.
     */
    public static boolean isAirplaneModeOn(Context ctx) {
        if (null == ctx) {
            return false;
        }
        ContentResolver cr = ctx.getContentResolver();
        try {
            int is = Settings.Global.getInt(cr, Settings.Global.AIRPLANE_MODE_ON);
            if (is == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogHelper.logWarn("AIRPLANE_MODE: exceptioin 1: " + e.toString());
        }

        return false;
    }

    public static boolean isWifiOrCellLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }

        return "didi_wifi".equals(loc.getProvider()) || "didi_cell".equals(loc.getProvider());
    }

    /**
     * The list must be non-empty, as the first element is the starting candidate; with equal
     * confidence the earlier entry wins because the comparison is strict.
     */
    public static LocData getMaxConfidenceLoc(List<LocData> list) {
        LocData loc = list.get(0);
        for (LocData l : list) {
            LogHelper.logDebug("-getMaxConfiLoc- confi=" + l.confidence);
            if (loc.confidence < l.confidence) {
                loc = l;
            }
        }
        return loc;
    }

    /**
     * Ranks by confidence times transprob, so 0.8×0.5=0.4 loses to 0.6×0.9=0.54; the list must be
     * non-empty.
     */
    public static LocData getMaxConfidenceTransprobLoc(List<LocData> list) {
        LocData loc = list.get(0);
        for (LocData l : list) {
            LogHelper.logDebug("-getMaxConfiTransprobLoc- confi*transprob="
                    + l.confidence * l.transprob);
            if (loc.confidence * loc.transprob < l.confidence * l.transprob) {
                loc = l;
            }
        }

        return loc;
    }

    public static boolean isStatusDefault() {
        return status == 0;
    }

    public static int getStatus() {
        return status;
    }

    public static boolean isWifiEnabled() {
        return wifiEnabled;
    }

    /**
     * Going through the decimal string rounds to the shortest text form, so the double 0.1 becomes
     * the float 0.1.
     */
    public static float toFloat(double a) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(a));
        return bigDecimal.floatValue();
    }

    /**
     * A plain cast of 0.1f gives 0.10000000149011612, while the string route gives 0.1.
     */
    public static double floatToDouble(float a) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(a));
        return bigDecimal.doubleValue();
    }

    /**
     * True only when location permission is ok, the OS is above P or reports codename Q, the
     * background permission check returns -1, and the app targets Q.
     */
    public static boolean needsBackgroundPermission(Context context) {
        if (!isLocationPermissionOk(context)) {
            return false;
        }
        return !((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !"Q".equals(Build.VERSION.CODENAME)) ||
                checkPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") != -1 ||
                !DeviceInfo.isTargetingQ(context));
    }

    /**
     * Returns 0 in airplane mode or with no cell location, 1 for GSM, 4 for the LTE class, 6 for
     * NR, and 2 for any other type when the CDMA class can be loaded.
     */
    public static int getCellLocationType(CellLocation cellLocation, Context context) {
        int rs = 0;
        if (isAirplaneModeOn(context)) {
            rs = 0;
        } else {
            if (null != cellLocation) {
                // The specific types are tested before the fallback, so they never reach the CDMA
                // branch.
                if (cellLocation instanceof GsmCellLocation) {
                    rs = 1;
                } else if (cellLocation instanceof LteCellLocation) {
                    rs = 4;
                } else if (cellLocation instanceof NRCellLocation) {
                    rs = 6;
                } else {
                    try {
                        Class.forName("android.telephony.cdma.CdmaCellLocation");
                        rs = 2;
                    } catch (Exception e) {
                        LogHelper.logWarn(e.toString());
                    }
                }
            }
        }
        return rs;
    }

    public static boolean isMockLocation(Location location) {
        return location.isFromMockProvider();
    }

    /**
     * Splits a digits-only operator string longer than four characters into a three-digit country
     * part and the rest; "46001" gives ["460","01"], while "4600" stays ["0","0"].
     */
    public static String[] getMccMnc(Context context) {
        String mccMncS = DeviceInfo.getNetworkOperator(context);
        //to parse out mcc&&mnc.
        String[] mccmnc = new String[]{"0", "0"};
        if (!TextUtils.isEmpty(mccMncS) && TextUtils.isDigitsOnly(mccMncS)) {
            if (mccMncS.length() > 4) {
                mccmnc[0] = mccMncS.substring(0, 3);
                String mnc = mccMncS.substring(3);
                int length;
                // Counts the leading digits of the remainder, which bounds the substring below.
                for (length = 0; length < mnc.toCharArray().length; length++) {
                    if (!Character.isDigit(mnc.toCharArray()[length])) {
                        break;
                    }
                }
                mccmnc[1] = mccMncS.substring(3, 3 + length);
            }
        }
        //check validity of mcc&mnc
        int mcc = 0;
        try {
            mcc = Integer.parseInt(mccmnc[0]);
        } catch (Exception ex) {
            //ignore
        }

        // A country part that parses to zero, such as "000", or fails to parse is normalised to
        // "0".
        if (mcc == 0) {
            mccmnc[0] = "0";
        }
        // Only a fully valid pair is cached; when only one part is "0" the result is returned as
        // it is, without using the cache.
        if (!mccmnc[0].equals("0") && !mccmnc[1].equals("0")) {
            // cache it when valid
            mccMnc = mccmnc;
        } else if (mccmnc[0].equals("0") && mccmnc[1].equals("0")) {
            // try to fix it from cache.
            if (null != mccMnc) {
                // Returns the cached array itself, so callers share one instance with the cache.
                mccmnc = mccMnc;
                LogHelper.logWarn("try to fix mnc_sid mcc");
            }
        }
        return mccmnc;
    }

    /**
     * Returns the connection type only when the network is both available and connected, else -1.
     */
    public static int getActiveNetworkType(NetworkInfo info) {
        if (info != null && info.isAvailable() && info.isConnected()) {
            return info.getType();
        }
        return -1;
    }

    /**
     * Maps the type name to 0 for unknown, 1 for WIFI and 2 for any other name.
     */
    public static int getNetworkType(Context context) {
        String type = DeviceInfo.getNetworkTypeName(context);
        if ("UNKNOWN".equalsIgnoreCase(type)) {
            return 0;
        } else if ("WIFI".equalsIgnoreCase(type)) {
            return 1;
        } else {
            return 2;
        }
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The result is boxed, including the default.
     */
    public static Float parseFloatOrDefault(String value, float defaultValue) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Looks the key up through the application context; any Throwable, including a null context,
     * gives null.
     */
    public static Object getConfigValue(Context c, String key) {

        try {
            Context context = c.getApplicationContext();
            return SystemServices.getSystemService(context, key);
        } catch (Throwable throwable) {
            return null;
        }
    }


    /**
     * Requires coordinate type 0, rejects points within 1e-7 of (0,0) and values outside world
     * bounds, then applies the optional restriction box.
     */
    public static boolean isLatLngInRange(DIDILocation loc) {
        if (loc == null) {
            return false;
        }
        if (loc.getCoordinateType() != 0) {
            return false;
        }
        if (Math.abs(loc.getLongitude()) < 1e-7 && Math.abs(loc.getLatitude()) < 1e-7) {
            return false;
        }
        if (Math.abs(loc.getLongitude()) > 180.0 || Math.abs(loc.getLatitude()) > 90.0) {
            return false;
        }

        if (null == restrictLatLngArea) {
            restrictLatLngArea = ApolloProxy.getRestrictLatLngArea();
        }


        if (restrictLatLngArea.enabled && (loc.getLongitude() < restrictLatLngArea.minLng || loc.getLongitude() > restrictLatLngArea.maxLng || loc.getLatitude() < restrictLatLngArea.minLat || loc.getLatitude() > restrictLatLngArea.maxLat)) {
            // Reports at most once per process and only when sampling allows it; the point is
            // rejected whether or not it is reported.
            if (!restrictWarned && OmegaUtils.shouldReport(restrictLatLngArea.reportRate)) {
                Map<String, Object> map = new HashMap<>();
                map.put("bad_lng", loc.getLongitude());
                map.put("bad_lat", loc.getLatitude());
                map.put("acy", loc.getAccuracy());
                map.put("spd", loc.getSpeed());
                map.put("src", loc.getSource());
                map.put("provider", loc.getProvider());
                map.put("ddfp", SystemUtil.getIMEI());
                Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", map);
                restrictWarned = true;
            }

            return false;
        }

        return true;
    }

}
