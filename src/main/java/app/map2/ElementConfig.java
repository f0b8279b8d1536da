/*
 * Fixed build constants for the element drawing module: release build, debug and tracing off,
 * service base URL.
 */
package app.map2;

public final class ElementConfig {
  public static final String BUILD_TYPE = "release";

  public static final String PACKAGE_NAME = "com.didi.map.element.draw";

  public static final boolean DEBUG = false;

  public static final boolean TRACE = false;

  public static final String BASE_URL = "https://poi.map.example/poiservice";
}
