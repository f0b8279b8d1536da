/*
 * Contract that supplies an application key and its paired application secret.
 */
package app.info;

public interface AppKeyProvider {
  String getAppKey();

  String getAppSecret();
}
