/*
 * Supplies a name string through a single getter.
 */
package app.bridge2;

public interface NameProvider {
  String getName();
}
