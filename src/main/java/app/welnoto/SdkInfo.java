/*
 * Compile-time constants describing the SDK build: version string, package name, platform type,
 * debug flag and build type. The deprecated legacyPackageName holds the same string as
 * packageName.
 */
package app.welnoto;

public final class SdkInfo {

    public static final String version = "0.5.22";

    public static final String packageName = "com.didichuxing.dfbasesdk";

    public static final int platformType = 1;

    public static final boolean debugMode = false;

    public static final String buildType = "release";

    public static final String blankValue = "";

    @Deprecated
    public static final String legacyPackageName = "com.didichuxing.dfbasesdk";
}
