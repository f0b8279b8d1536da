/*
 * Contract that supplies a terminal identifier and a device type string.
 */
package app.info;

public interface TerminalInfo {
  String getTerminalId();

  String getDeviceType();
}
