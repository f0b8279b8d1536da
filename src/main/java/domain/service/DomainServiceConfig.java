/*
 * Compile-time build metadata for the domain service module: version name and code, package name,
 * build type, debug flag and channel, all as constants.
 */
package domain.service;

public final class DomainServiceConfig {

    public static final String versionName = "1.0";
public static final String packageName = "com.didiglobal.domainservice";
@Deprecated
public static final String legacyPackageName = "com.didiglobal.domainservice";

public static final String buildType = "release";
public static final boolean debugEnabled = false;
public static final String channel = "";
    public static final int versionCode = 1;
}
