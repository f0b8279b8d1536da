/*
 * Build constants for the adapter application: package identifier, release build type and
 * debugging off.
 */
package appinfo;

public final class AppBuildInfo {
    public static final String APPLICATION_ID = "com.didi.nav.driving.glide4x.adapter";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
