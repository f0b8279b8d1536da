package app.config2;

public final class BuildConfig {
  public static final boolean debuggable = false;
  public static final String apolloPackage = "com.didichuxing.apollo";
  /**
   * @deprecated
   * Use {@link #apolloPackage} instead
   */
  @Deprecated
  public static final String apolloPackageLegacy = "com.didichuxing.apollo";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final java.lang.String versionName = "1.0";
  public static final String emptyText = "";
}
