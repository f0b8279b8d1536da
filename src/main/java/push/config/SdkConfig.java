/*
 * Compile-time build constants: version code and name, package name, build type, debug and enabled
 * flags, default suffix.
 */
package push.config;

public final class SdkConfig {

    public static final int VERSION_CODE = 3100;

    public static final boolean ENABLED = true;

    public static final String PACKAGE_NAME = "com.pushsdk";

    public static final String VERSION_NAME = "3.1.0";

    public static final boolean DEBUG = true;

    public static final String BUILD_TYPE = "debug";

    public static final String DEFAULT_SUFFIX = "";
}
