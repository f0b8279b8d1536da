/*
 * Holds compile-time constants for a release build: debug is off, the version code is 1, the
 * version name is 1.0 and the flavor is empty.
 */
package app.footer;

public final class FooterConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.scwang.smart.refresh.footer.classics";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
}
