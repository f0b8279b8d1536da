/*
 * Registers loggers and listeners of both kinds. Data sent through onBtData goes to location
 * listeners, and onLocData and onStateChanged go to Bluetooth listeners. start and stop control
 * the relay.
 */
package jf0;

import java.util.Map;

/**
 * Relays data between the location services and the Bluetooth services while started.
 */
public interface LocTransferApi {
    void setLogger(LocLogger logger);

    void addLocListener(LocListener listener);

    void removeLocListener(LocListener listener);

    void onBtData(int type, Map<String, String> data);

    void onStateChanged(int state);

    void addBtListener(BtLocListener listener);

    void removeBtListener(BtLocListener listener);

    void onLocData(int type, Map<String, String> data);

    void start();

    void stop();
}
