/*
 * Constants for the upgrade module build: package name, version name, release build type with
 * debugging off.
 */
package app.upgrade;

public final class UpgradeInfo {
  public static final String packageName = "com.example.upgrade";
  public static final String versionName = "2.2.48-androidx";
  public static final boolean debug = false;
  public static final String buildType = "release";
}
