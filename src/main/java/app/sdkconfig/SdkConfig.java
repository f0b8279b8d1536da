/*
 * Fixed SDK build constants: debug off, release build type, a data scope name, and empty-name,
 * empty-token and -1 id defaults.
 */
package app.sdkconfig;

final public class SdkConfig {
    final public static boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";
    public static final String B_DATA_SCOPE = "sdk.didi.com.b_data";

    public static final String EMPTY_TOKEN = "";
    public static final String EMPTY_NAME = "";
    public static final int DEFAULT_ID = -1;
}
