package app.build;

/**
 * Holds build configuration values.
 */
public final class BuildConfig {

  /**
   * The version name of the app.
   */
  public static final String versionName = "1.0";

  /**
   * The build type of the app.
   */
  public static final String buildType = "release";

  /**
   * The application ID of the app.
   */
  public static final String packageName = "com.example.toolkit";


  /**
   * @see #packageName
   */
  @Deprecated
  public static final String legacyPackageName = "com.example.toolkit";

  /**
   * True when this is a debug build.
   */
  public static final boolean debuggable = false;

  /**
   * The current version code of the app.
   */
  public static final int versionCode = 1;

  public static final String emptyText = "";



}
