/*
 * Fixed build constants for the codec package: debug off, release build type, empty flavor,
 * version code 1. All are static final, so callers see them as compile-time constants.
 */
package bluetooth.codec;

public final class CodecConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didi.bluetooth.protocol";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
