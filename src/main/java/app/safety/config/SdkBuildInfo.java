/*
 * Compile-time build constants for the module protocol: a version string, release build type with
 * debugging off, an empty flavor, and a deprecated legacyPackage that repeats modulePackage's
 * value.
 */
package app.safety.config;

public final class SdkBuildInfo {

    public static final int    unsetCode        = -1;
    public static final String emptyValue       = "";
    public static final String modulePackage    = "com.didi.safety.god.module_protocol";
    public static final String moduleVersion     = "0.1.8";
    public static final String flavor     = "";
    public static final String buildType    = "release";
    public static final boolean isDebug = false;

    @Deprecated
    public static final String legacyPackage = "com.didi.safety.god.module_protocol";
}
