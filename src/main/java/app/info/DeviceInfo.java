/*
 * Contract that supplies the device's operating system, brand and model strings.
 */
package app.info;

public interface DeviceInfo {

    String getOS();

    String getBrand();

    String getModel();
}
