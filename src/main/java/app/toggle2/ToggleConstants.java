/*
 * Build-time constants for the toggle module: release build, debug off, online environment,
 * version name and code.
 */
package app.toggle2;

public final class ToggleConstants {
  public static final String BUILD_TYPE = "release";

  public static final String PACKAGE_NAME = "com.dmap.apollo";

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "1.0-online";

  public static final String ENVIRONMENT = "online";

  public static final int VERSION_CODE = 1;
}
