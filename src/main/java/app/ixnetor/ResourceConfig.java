/*
 * Holds compile-time constants for a release build: a prefix, an alias and a resources package
 * name, with debug turned off.
 */
package app.ixnetor;

public final class ResourceConfig {
    public static final String SDK_PREFIX = "kf";
    public static final boolean DEBUG = false;
    public static final String ALIAS = "hh";
    public static final String BUILD_TYPE = "release";
    public static final String RESOURCES_PACKAGE = "com.kf.sdk.resources";
}
