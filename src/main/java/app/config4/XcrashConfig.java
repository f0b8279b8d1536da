/*
 * Fixed release build flags and a library file name, all compile-time constants.
 */
package app.config4;

public final class XcrashConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIB_NAME = "xcrash.lib";
}
