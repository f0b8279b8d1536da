/*
 * Compile-time constants for a log tag, a build type name, and debug and verbose switches, both
 * off.
 */
package app.logging;

public final class LogConfig2 {
    public static final String logTag = "com.didi.hawaii.log";
    public static final boolean debugEnabled = false;
    public static final String buildType = "release";
    public static final boolean verboseEnabled = false;
}
