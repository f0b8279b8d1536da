/*
 * Compile-time build constants for the map library module: version, package name, build type,
 * debug flag and distribution channel.
 */
package map.config;

public final class MapLibConfig {

    public static final String versionName = "1.0";
    public static final int versionCode = 1;
public static final String packageName = "com.didi.map.lib";
@Deprecated
public static final String legacyPackageName = "com.didi.map.lib";

public static final String buildType = "release";
public static final boolean debugEnabled = false;
public static final String channel = "";

}
