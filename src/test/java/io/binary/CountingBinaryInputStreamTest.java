/*
 * Tests CountingBinaryInputStream, which decodes big-endian or little-endian numbers and UTF-8
 * text from a wrapped stream and counts the bytes it consumes. The second test wraps a source that
 * returns one byte per read and per skip. It shows that reads and skips loop until they finish
 * instead of accepting a short result.
 */
package io.binary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

import org.junit.Test;

public class CountingBinaryInputStreamTest {

    @Test
    public void readsInByteOrderAndCountsBytes() throws Exception {
        byte[] data = {0, 0, 1, 2, 3, 4, 9, 9, 'h', 'i', 7};
        CountingBinaryInputStream in = new CountingBinaryInputStream(new ByteArrayInputStream(data));
        // The default order is big-endian, so bytes 0, 0, 1, 2 give 0x0102.
        assertEquals(0x0102, in.readInt());
        in.setByteOrder(ByteOrder.LITTLE_ENDIAN);
        // After the switch, bytes 3, 4 are read low byte first and give 0x0403.
        assertEquals((short) 0x0403, in.readShort());
        // skipTo takes an absolute offset: six bytes are consumed so far, so it passes the two 9s
        // at positions 6 and 7.
        in.skipTo(8);
        assertEquals("hi", in.readUtf8(2));
        // Eight bytes before the text plus two for "hi" gives 10. Only the byte 7 remains, so
        // skipping five reaches end of stream.
        assertEquals(10, in.getBytesRead());
        try {
            in.skipFully(5);
            fail("skipFully past the end must throw");
        } catch (EOFException expected) {
        }
    }

    @Test
    public void shortReadsAndSkipsBeforeTheEndStillComplete() throws Exception {
        // A network stream hands out one byte per call.
        InputStream trickle = new FilterInputStream(new ByteArrayInputStream(new byte[]{0, 0, 1, 2, 5, 5, 'o', 'k'})) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 1));
            }

            @Override
            public long skip(long n) throws IOException {
                return super.skip(Math.min(n, 1));
            }
        };
        CountingBinaryInputStream in = new CountingBinaryInputStream(trickle);
        assertEquals(0x0102, in.readInt());
        // The two-byte skip over 5, 5 arrives one byte per call yet still completes.
        in.skipFully(2);
        assertEquals("ok", in.readUtf8(2));
    }
}
