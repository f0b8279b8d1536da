// Stands in for the location SDK's settings (com.didichuxing.bigdata.dp.locsdk): the permission
// strategy the host chose (by default: locate when the system permission allows) and whether
// network checks are blocked.
package com.didichuxing.bigdata.dp.locsdk;

public final class Config {

    public enum LocatePermissonStrategy {
        LOCATE_INGORE_PERMISSION,
        LOCATE_IF_APP_PERMISSON_ALLOWED,
        LOCATE_IF_SYSTEM_PERMISSON_ALLOWED,
        LOCATE_IF_ALL_PERMISSION_ALLOWED
    }

    public static volatile LocatePermissonStrategy permissionStrategy =
            LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED;

    public static volatile boolean blocked;

    private Config() {
    }

    public static boolean isBlocked() {
        return blocked;
    }
}
