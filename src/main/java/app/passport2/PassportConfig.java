/*
 * Fixed release build flags, two short tag strings and an API package name, all compile-time
 * constants.
 */
package app.passport2;

public final class PassportConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String HOST_TAG = "hh";
    public static final String CHANNEL_TAG = "kf";
    public static final String PASSPORT_API_PACKAGE = "com.didi.sdk.business.passport.api";
}
