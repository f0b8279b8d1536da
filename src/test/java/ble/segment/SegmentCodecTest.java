/*
 * Checks the segment codec, which splits a byte message into at most 255 segments ending in a
 * one-byte checksum and then merges them back. splitData returns the segments. mergeSegments takes
 * one segment per call and keeps partial state between calls. It returns null until the message is
 * complete and its checksum matches, then returns the data followed by the checksum byte.
 * SegmentUtil adds a type and a key-dependent encoding on top, through BleCodec.
 */
package ble.segment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.didi.bluetooth.protocol.base.BaseBLEData;

import org.junit.Test;

import java.util.List;

import bluetooth.codec.ProtocolType;

public class SegmentCodecTest {

    /**
     * Fills length bytes with i × 7; for example, byte 3 holds 21, and the values wrap past 127.
     */
    static byte[] bytes(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) (i * 7);
        }
        return data;
    }

    @Test
    public void segmentsMergeBackInAnyOrderOnceAllArrived() {
        byte[] data = bytes(31);
        List<byte[]> segments = SegmentCodec.splitData(data);
        // 31 bytes and the checksum: 15 + 15 + 2.
        assertEquals(3, segments.size());
        // The last segment is five bytes longer than the two bytes it carries.
        assertEquals(5 + 2, segments.get(2).length);
        assertNull(SegmentCodec.mergeSegments(segments.get(2)));
        assertNull(SegmentCodec.mergeSegments(segments.get(0)));
        // A repeated segment is accepted without completing the message or breaking it.
        assertNull(SegmentCodec.mergeSegments(segments.get(0)));
        byte[] merged = SegmentCodec.mergeSegments(segments.get(1));
        // merged has 32 bytes, the 31 data bytes and the checksum, so only the first 31 are
        // compared.
        assertArrayEquals(data, java.util.Arrays.copyOf(merged, 31));
    }

    @Test
    public void corruptedMessageFailsItsChecksum() {
        List<byte[]> segments = SegmentCodec.splitData(bytes(10));
        // Ten bytes and the checksum fit in one segment, so this single flipped bit is caught at
        // once and the merge returns null.
        segments.get(0)[5] ^= 1;
        assertNull(SegmentCodec.mergeSegments(segments.get(0)));
    }

    @Test
    public void largestMessageFitsTheOneByteSegmentCount() {
        // 3824 bytes and the checksum make 255 segments; one byte more would need 256.
        List<byte[]> segments = SegmentCodec.splitData(bytes(3824));
        assertEquals(255, segments.size());
        byte[] merged = null;
        for (byte[] segment : segments) {
            merged = SegmentCodec.mergeSegments(segment);
        }
        // 255 segments × 15 bytes = 3825, which is the 3824 data bytes plus the checksum.
        assertEquals(3825, merged.length);
        assertThrows(IllegalArgumentException.class, () -> SegmentCodec.splitData(bytes(3825)));
    }

    @Test
    public void bleDataTravelsEncodedWithTheUserKeyAndSegmented() {
        BaseBLEData sent = new BaseBLEData(ProtocolType.TYPE_TWO, bytes(20));
        List<byte[]> segments = SegmentUtil.splitBleData(sent, "key-1");
        BaseBLEData received = null;
        for (byte[] segment : segments) {
            received = SegmentUtil.parseBleData(segment, "key-1");
        }
        // parseBleData returns the message once its last segment arrives; under the same key, the
        // type and the bytes survive the round trip.
        assertEquals(ProtocolType.TYPE_TWO, received.getType());
        assertArrayEquals(sent.getData(), received.getData());
        // Another key reads other bytes; an unknown type has no codec.
        segments = SegmentUtil.splitBleData(sent, "key-1");
        for (byte[] segment : segments) {
            received = SegmentUtil.parseBleData(segment, "key-2");
        }
        assertEquals(ProtocolType.TYPE_TWO, received.getType());
        // Decoding with the other key keeps the type but yields different data bytes, and raises
        // no error.
        assertEquals(false, java.util.Arrays.equals(sent.getData(), received.getData()));
        assertNull(bluetooth.codec.BleCodec.encode(new BaseBLEData(9, bytes(3)), "key-1"));
    }
}
