/*
 * An in-memory byte sink on a ByteBuffer that starts at 64 bytes, doubles when full and keeps the
 * chosen byte order. init resets the buffer, so bytes written before a later init call are
 * dropped. toByteArray copies out only the bytes written so far.
 */
package stream;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Collects written bytes in a growing buffer.
 */
public class ByteWriter {

    public static final int BIG_ENDIAN = 0;
    public static final int LITTLE_ENDIAN = 1;

    protected ByteBuffer buffer;

    public ByteWriter() {
        init(BIG_ENDIAN);
    }

    /**
     * Starts an empty buffer in the given byte order (BIG_ENDIAN or LITTLE_ENDIAN).
     */
    public void init(int byteOrder) {
        buffer = ByteBuffer.allocate(64);
        // Any value other than LITTLE_ENDIAN, not just BIG_ENDIAN, selects big-endian.
        buffer.order(byteOrder == LITTLE_ENDIAN ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
    }

    public void writeByte(byte b) {
        // The 65th byte finds the 64-byte buffer full, so a 128-byte buffer is made, the first 64
        // bytes are copied over, and the new byte is written after them.
        if (!buffer.hasRemaining()) {
            // The new buffer must take the old order explicitly, since allocate always starts
            // big-endian.
            ByteBuffer bigger = ByteBuffer.allocate(buffer.capacity() * 2).order(buffer.order());
            // flip sets the limit to the bytes written and the position to 0, so put copies
            // exactly those bytes.
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
        buffer.put(b);
    }

    /**
     * The bytes written since init, in order.
     */
    public byte[] toByteArray() {
        // position is the count of bytes written, so only those are copied and the unused capacity
        // is left out.
        byte[] out = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, out, 0, out.length);
        return out;
    }
}
