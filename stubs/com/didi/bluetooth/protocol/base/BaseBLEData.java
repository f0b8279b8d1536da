// Stand-in for the Bluetooth protocol library's data type (com.didi.bluetooth.protocol, not
// served by any registry): one message for the device, its protocol type and its payload bytes.
package com.didi.bluetooth.protocol.base;

public class BaseBLEData {

    private final int type;
    private final byte[] data;

    public BaseBLEData(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    /** The protocol type (bluetooth.codec.ProtocolType) that picks the codec. */
    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
