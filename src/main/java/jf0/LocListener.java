/*
 * A receiver that the relay calls with Bluetooth data.
 */
package jf0;

import java.util.Map;

/**
 * A location service that takes the data the Bluetooth side sends, per business id.
 */
public interface LocListener {
    void onBtData(int bizId, Map<String, String> data);
}
