/*
 * Compile-time constants for the package name, version name, API version, build type and debug and
 * mock flags, plus test and base host strings and an empty token.
 */
package poi.rpc;

public final class PoiConstants {

    public static final String packageName = "com.sdk.poibase";
    public static final String versionName = "5.0.0";
    public static final int apiVersion = 1;
    public static final boolean mockEnabled = false;
    public static final String buildType = "release";
    public static final String testHost = "http://203.0.113.40:8095";
    public static final String baseUrl = "https://poi.map.example";

    public static final boolean debuggable = false;
    public static final String emptyToken = "";

}
