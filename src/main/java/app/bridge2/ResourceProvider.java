/*
 * Looks up a string by integer resource id through one method.
 */
package app.bridge2;

public interface ResourceProvider {
  String getString(int id);
}
