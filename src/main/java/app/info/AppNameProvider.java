/*
 * Contract that supplies the application name as a single string value.
 */
package app.info;

public interface AppNameProvider {
  String getAppName();
}
