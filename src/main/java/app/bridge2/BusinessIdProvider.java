/*
 * Supplies a business identifier string on demand through one getter.
 */
package app.bridge2;

public interface BusinessIdProvider {
  String getBusinessId();
}
