package app.config;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.xiaojuchefu.prism.monitor";
    public static final String BUILD_TYPE = "release";
}
