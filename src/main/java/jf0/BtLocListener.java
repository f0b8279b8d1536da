/*
 * The Bluetooth side of the location relay, told of lifecycle, location data and state.
 */
package jf0;

import java.util.Map;

/**
 * A Bluetooth service that the transfer starts and stops, and that takes the location side's data
 * and state changes.
 */
public interface BtLocListener {
    void onStart();

    void onStop();

    void onLocData(int bizId, Map<String, String> data);

    void onStateChanged(int state);
}
