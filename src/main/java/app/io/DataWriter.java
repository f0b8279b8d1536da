/*
 * Writes ints byte by byte in an explicit order, so writeIntLe and writeIntBe do not depend on the
 * buffer's order. init then sets the inherited buffer to big-endian, whatever byteOrder was
 * passed.
 */
package app.io;

import java.nio.ByteOrder;

public class DataWriter extends stream.ByteWriter {

    /**
     * 0x01020304 is written as 04 03 02 01.
     */
    public void writeIntLe(int value) {
        writeByte((byte) (value & 0xFF));
        writeByte((byte) ((value >> 8) & 0xFF));
        writeByte((byte) ((value >> 16) & 0xFF));
        writeByte((byte) ((value >> 24) & 0xFF));
    }

    public void writeIntBe(int value) {
        writeByte((byte) ((value >> 24) & 0xFF));
        writeByte((byte) ((value >> 16) & 0xFF));
        writeByte((byte) ((value >> 8) & 0xFF));
        writeByte((byte) (value & 0xFF));
    }

    @Override
    public void init(int byteOrder) {
        super.init(byteOrder);
        buffer.order(ByteOrder.BIG_ENDIAN);
    }
}
