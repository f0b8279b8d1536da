/*
 * Fixed build flags for the report module: a release build with debug and logging off, and the
 * module's package name.
 */
package report.core;

public final class ReportBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_ENABLED = false;
  public static final boolean RELEASE_FLAG = true;
  public static final String KEY_REPORT_PACKAGE = "com.didi.sdk.keyreport";
}
