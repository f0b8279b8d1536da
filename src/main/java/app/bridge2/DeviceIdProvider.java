/*
 * Supplies a device identifier string on demand through one getter.
 */
package app.bridge2;

public interface DeviceIdProvider {
  String getDeviceId();
}
