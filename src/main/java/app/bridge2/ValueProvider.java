/*
 * Supplies a single string value on demand through one getter.
 */
package app.bridge2;

public interface ValueProvider {
  String getValue();
}
