/*
 * Constant build settings: a non-debuggable release build and its package name.
 */
package common.spi;

public final class ServiceConfig {
  public static final boolean debuggable = false;
  public static final String packageName = "com.didi.commoninterfacelib";
  public static final String buildType = "release";
}
