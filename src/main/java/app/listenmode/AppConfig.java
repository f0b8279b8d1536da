/*
 * Build-time constants for the listen-mode code: a debug flag set to false plus fixed build and
 * package strings.
 */
package app.listenmode;

final public class AppConfig {
    final public static boolean DEBUG = false;

    public static final String CHANNEL = "kf";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "hh";
    public static final String API_PACKAGE = "com.didi.sdk.business.core.modesettings.api";
}
