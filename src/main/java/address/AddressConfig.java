/*
 * Compile-time constants for the address SDK: debug and log switches off, release build type,
 * package and database names.
 */
package address;

/**
 * 地址SDK常量
 */
public final class AddressConfig {
    /**
     * 调试模式开关
     */
    public static final boolean debugMode = false;

    public static final String buildType = "release";


    public static final String sdkPackage = "com.sdk.address";
    public static final String mapSugDbName = "map_rec_sug_db";


    public static final boolean logEnabled = false;


}
