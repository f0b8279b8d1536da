/*
 * Joins the segment codec with BleCodec: outgoing data objects are encoded with the user key and
 * split into packets, while incoming packets are merged and, once a message completes, decoded
 * with the same key.
 */
package ble.segment;

import com.didi.bluetooth.protocol.base.BaseBLEData;

import bluetooth.codec.BleCodec;

import java.util.List;

public class SegmentUtil {
    public static List<byte[]> splitBleData(BaseBLEData data, String userKey) {
        List<byte[]> result = null;
        byte[] original = BleCodec.encode(data , userKey);
        List<byte[]> segmentData = splitSegments(original);
        if (segmentData != null) {
            result = segmentData;
        }
        return result;
    }

    public static BaseBLEData parseBleData(byte[] data, String userKey) {
        BaseBLEData result = null;
        // Called once per packet; the result stays null until the packet that completes a valid
        // message arrives, and decode then gets the joined bytes with their trailing checksum
        // byte.
        byte[] original = mergeSegments(data);
        if (original != null) {
            result = BleCodec.decode(original , userKey);
        }
        return result;
    }

    /**
     * 合包
     */
    public static byte[] mergeSegments(byte[] data) {
        return SegmentCodec.mergeSegments(data);
    }

    /**
     * 分包
     */
    public static List<byte[]> splitSegments(byte[] data) {
        return SegmentCodec.splitData(data);
    }
}
