/*
 * Holds fixed build settings as compile-time constants for a release, non-debug build; Java
 * inlines such values into every class that reads them.
 */
package app.config3;

/**
 * 构建配置常量
 */
public final class AppConfig {
    public static final int PLATFORM_TYPE = 1;
    public static final String PACKAGE_NAME = "com.didichuxing.ui.core";
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
}
