/*
 * Build-time constants for the launcher: package name, release build type with debugging off, an
 * empty flavor, and swarm, SDK and version-code values.
 */
package app.swarm;

public final class SwarmInfo {
  public static final String packageName = "com.example.swarm.launcher";
  public static final boolean debug = false;
  public static final String buildType = "release";
  public static final String flavor = "";

  public static final String swarmVersion = "0.0.32";
  public static final String sdkVersion = "0.0.1";
  public static final int versionCode = 1;
}
