/*
 * String constants that name kinds of network connection, including values for no connection and
 * an unknown one.
 */
package net.velrorio;

public interface NetworkType {
    String NETWORK_BLUETOOTH = "bluetooth";
    String NETWORK_ETHERNET = "ethernet";
    String NETWORK_WIFI = "wifi";
    String NETWORK_CELLULAR = "cellular";
    String NETWORK_NONE = "none";
    String NETWORK_UNKNOWN = "unknown";
}
