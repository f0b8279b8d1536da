// Stands in for the location SDK's permission helper (com.didichuxing.bigdata.dp.locsdk): the
// system location permission as the package manager grants it, and the app-level location switch,
// off until the host sets it.
package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionSwitchUtils {

    private static final PermissionSwitchUtils INSTANCE = new PermissionSwitchUtils();

    private volatile boolean switchOn;

    public static PermissionSwitchUtils getInstance() {
        return INSTANCE;
    }

    public void setSwitch(boolean on) {
        switchOn = on;
    }

    public void resetSwitch() {
        switchOn = false;
    }

    public boolean isSwitchOn(Context context) {
        return switchOn;
    }

    /** 1 when both the switch and the system permission allow locating, else 0. */
    public int getPermissionState(Context context) {
        return isAppPermissionAllowed(context) && isSystemPermissionAllowed(context) ? 1 : 0;
    }

    public static int checkLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean isSystemPermissionAllowed(Context context) {
        return Utils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isAppPermissionAllowed(Context context) {
        return isSwitchOn(context);
    }
}
