/*
 * Converts BaseBLEData to bytes and back, with the device key passed in both directions.
 */
package codec;

import com.didi.bluetooth.protocol.base.BaseBLEData;

/**
 * Turns one message for the Bluetooth device into its bytes and back, keyed by the device's key.
 */
public interface ProtocolCodec {

    byte[] encode(BaseBLEData data, String key);

    BaseBLEData decode(byte[] bytes, String key);
}
