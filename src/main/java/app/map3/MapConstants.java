/*
 * Fixed compile-time values naming a module, a package, a prefix and the build type, plus a
 * debugging switch.
 */
package app.map3;

public final class MapConstants {

    public static final String moduleName = "hh";

    public static final String packageName = "com.didi.sdk.business.core.hotmap.api";

    public static final String prefix = "kf";

    /**
     * 构建类型
     */
    public static final String buildType = "release";

    /**
     * 是否开启调试
     */
    public static final boolean debugEnabled = false;
}
