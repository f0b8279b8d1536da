/*
 * Holds compile-time release-build constants: debug is off, the suffix is empty, and there is a
 * version code and name. The deprecated legacy package name repeats the current one unchanged.
 */
package app.secure;

public final class SecureVersion {
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.huawei.secure.android.common.base";
    public static final String PACKAGE_NAME = "com.huawei.secure.android.common.base";
    public static final String BUILD_TYPE = "release";
    public static final String SUFFIX = "";
    public static final int VERSION_CODE = 10105310;
    public static final String VERSION_NAME = "1.1.5.310";
}
