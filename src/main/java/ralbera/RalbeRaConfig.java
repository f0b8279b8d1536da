/*
 * Build constants: flavour, variant, a release build type with debugging off, and a package name.
 */
package ralbera;

public final class RalbeRaConfig {
    public static final String FLAVOR = "kf";
    public static final String VARIANT = "hh";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;


    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.ralbera.api";
}
