package app.ocr.risk;

public final class BuildInfo {

    /**
     * Contains the application version number.
     */
    public static final int versionCode = 1;

    /**
     * Contains the application version name.
     */
    public static final String versionName = "1.7.0";

    /**
     * Contains the build type.
     */
    public static final String buildType = "release";

    /**
     * These are compile-time constants, so code that reads them keeps the value it was compiled
     * with.
     */
    public static final String vendor = "acme";

    /**
     * Indicates whether or not this is a debug build.
     */
    public static final boolean debug = false;

    /**
     * Contains the base package name of the application.
     */
    public static final String packageName = "com.didichuxing.security.ocr";

    /**
     * Contains the older base package name of the application.
     */
    @Deprecated
    public static final String legacyPackageName = "com.didichuxing.security.ocr";
}
