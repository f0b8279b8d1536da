/*
 * Build constants for the driver application: package identifier, release build type and debugging
 * off.
 */
package driverconfig;

public final class DriverBuildInfo {
    public static final String APPLICATION_ID = "com.peltelin.driver";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
