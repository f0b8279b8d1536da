/*
 * Compile-time constants for the image loader: its package name, two short tags, debugging off and
 * a release build type.
 */
package app.imageloader;

public final class ImageLoaderConfig {
  public static final String loaderPackage = "com.didi.sdk.tools.imageloader";
  public static final String kfTag = "kf";
  public static final String hhTag = "hh";
  public static final boolean debugEnabled = false;
  public static final String buildType = "release";
}
