/*
 * Compile-time constants giving a utilities package name, with debugging off and a release build
 * type.
 */
package app.brimedor.config;

public final class BrimeDorConfig {
  public static final String utilsPackage = "com.didi.sdk.brimedor";
  public static final boolean debugEnabled = false;
  public static final String buildType = "release";
}
