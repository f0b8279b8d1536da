/*
 * Compile-time build constants for the transfer module: version code 1, service version "1.0",
 * release build type, debugging off and an empty flavor.
 */
package app.loc.transfer;

public final class TransferServiceInfo {

    public static final int    moduleVersionCode     = 1;
    public static final String servicePackage        = "com.xiaoju.loc.transfer.adapter.service";
    public static final String serviceVersion        = "1.0";
    public static final String buildType             = "release";
    public static final boolean debugEnabled     = false;
    public static final String flavor             = "";
}
