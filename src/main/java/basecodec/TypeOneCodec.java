package basecodec;

import com.didi.bluetooth.protocol.base.BaseBLEData;

import codec.ByteArrays;
import codec.ProtocolCodec;

/**
 * The base frame: one type byte, the payload's length in two bytes (most significant first), then
 * the payload XORed byte by byte with the key's UTF-8 bytes (repeated), which the peer undoes with
 * the same key; this masks the payload but does not keep it secret, as repeating-key XOR is easily
 * reversed. An empty or null key leaves the payload as is. Bytes after the payload, such
 * as the checksum the segment codec keeps, are not part of the message.
 */
public class TypeOneCodec implements ProtocolCodec {

    public static final int HEADER_SIZE = 3;

    @Override
    public byte[] encode(BaseBLEData data, String key) {
        byte[] payload = data.getData() == null ? new byte[0] : data.getData();
        byte[] frame = new byte[HEADER_SIZE + payload.length];
        frame[0] = (byte) data.getType();
        frame[1] = (byte) (payload.length >> 8);
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, HEADER_SIZE, payload.length);
        mask(frame, payload.length, key);
        return frame;
    }

    @Override
    public BaseBLEData decode(byte[] bytes, String key) {
        int length = ((bytes[1] & 0xff) << 8) | (bytes[2] & 0xff);
        byte[] frame = java.util.Arrays.copyOf(bytes, HEADER_SIZE + length);
        mask(frame, length, key);
        byte[] payload = java.util.Arrays.copyOfRange(frame, HEADER_SIZE, HEADER_SIZE + length);
        return new BaseBLEData(ByteArrays.parseType(frame), payload);
    }

    /** XORs the payload part of the frame with the key, in place. */
    protected void mask(byte[] frame, int length, String key) {
        if (key == null || key.isEmpty()) {
            return;
        }
        byte[] k = key.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        for (int i = 0; i < length; i++) {
            frame[HEADER_SIZE + i] ^= k[i % k.length];
        }
    }
}
