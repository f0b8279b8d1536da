/*
 * Contract for device identifier strings: hardware, advertising, SIM and boot identifiers.
 */
package app.info;

public interface DeviceIdInfo {

    String getImei();

    String getMacAddress();

    String getDeviceId();

    String getOaid();

    String getAdvertId();

    String getSimSerial();

    String getBootId();
}
