/*
 * Holds fixed constants: an API package name, a release build type, a disabled debug flag and two
 * short keys.
 */
package app.sfc;

public final class SfcConstants {
    public static final String SFC_API_PACKAGE = "com.didi.sdk.business.core.sfc.api";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String HH_KEY = "hh";
    public static final String KF_KEY = "kf";
}
